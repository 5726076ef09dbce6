// Stand-in for the app's training server: its web pages, pictures, documents, videos and the app download.
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class Web {
    final Store st;

    Web(Store st) {
        this.st = st;
    }

    static class Reply {
        final String type;
        final byte[] bytes;

        Reply(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    Reply get(String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        String base = name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
        if (path.equals("/")) return page("home", "");
        boolean head = base.startsWith("head");
        if (path.startsWith("/img/") && name.endsWith(".png")) return new Reply("image/png", png(head ? 120 : 320, head ? 120 : 180, base));
        if (path.startsWith("/head/")) {
            byte[] img = st.heads.get(base.split("_")[0]);
            return img == null ? null : new Reply("image/jpeg", img);
        }
        String type = path.startsWith("/files/") && name.endsWith(".pdf") ? "application/pdf"
                : path.startsWith("/files/") && name.endsWith(".mp4") ? "video/mp4"
                : path.startsWith("/download/") && name.endsWith(".apk") ? "application/vnd.android.package-archive" : null;
        if (type != null) return new Reply(type, filler(base));
        if (path.startsWith("/page/activity/")) {
            for (Data.Activity a : st.data.activities)
                if (a.id.equals(name)) return html(a.title, "<img src=\"" + a.img + "\" width=\"100%\"><p>" + a.body + "</p><p>已有"
                        + st.activityClicks(a.id) + "人查看</p>" + (a.course == null ? "" : "<p><a href=\"javascript:bridge('openCourse',{course_id:'"
                        + a.course + "'})\">查看相关课程</a></p>"));
            return null;
        }
        if (path.equals("/page/partners")) {
            StringBuilder sb = new StringBuilder();
            for (Data.Partner p : st.data.partner_contents)
                sb.append("<p><a href=\"javascript:android.setVideoData('").append(p.id).append("','").append(p.type).append("')\">")
                        .append(p.title).append("</a> · ").append(p.partner).append("</p>");
            return html("合作伙伴内容", sb.toString());
        }
        if (path.matches("/[\\w-]+\\.html")) return page(base, "");
        if (path.startsWith("/page/")) return page(name, name.equals("shop")
                ? "<p id=\"code\"></p><p><a href=\"javascript:bridge('getCodeByAgentid',{agentid:'shop'})\">授权登录</a></p>" : "");
        return null;
    }

    Reply page(String name, String extra) {
        Data.Page p = st.data.pages.get(name);
        return p == null ? null : html(p.title, "<p>" + p.body + "</p>" + extra);
    }

    static Reply html(String title, String body) {
        String s = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title><script>function withBridge(f){if(window.WebViewJavascriptBridge)f(WebViewJavascriptBridge);"
                + "else document.addEventListener('WebViewJavascriptBridgeReady',function(){f(WebViewJavascriptBridge)},false);}"
                + "function bridge(n,d){withBridge(function(b){b.callHandler(n,JSON.stringify(d),function(){});});}"
                + "withBridge(function(b){b.registerHandler('authorizationCode',function(d){var e=document.getElementById('code');"
                + "if(e)e.textContent='授权码：'+JSON.parse(d).code;});});</script></head><body><h2>" + title + "</h2>" + body + "</body></html>";
        return new Reply("text/html; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
    }

    /** A plain picture: a colour picked from the name, with a lighter band. */
    static byte[] png(int w, int h, String name) throws IOException {
        int c = name.hashCode() * 0x9E3779B1;
        int r = 60 + (c & 0x7F), g = 60 + (c >>> 8 & 0x7F), b = 60 + (c >>> 16 & 0x7F);
        byte[] raw = new byte[h * (w * 3 + 1)];
        for (int y = 0, o = 0; y < h; y++) {
            raw[o++] = 0;
            boolean band = y > h * 2 / 5 && y < h * 3 / 5;
            for (int x = 0; x < w; x++) {
                raw[o++] = (byte) (band ? r + 60 : r);
                raw[o++] = (byte) (band ? g + 60 : g);
                raw[o++] = (byte) (band ? b + 60 : b);
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(type.getBytes(StandardCharsets.US_ASCII));
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** 8 KB of the name repeated: the body of a document, video or app package. */
    static byte[] filler(String name) {
        byte[] r = new byte[8192];
        byte[] n = name.getBytes(StandardCharsets.UTF_8);
        for (int k = 0; k < r.length; k++) r[k] = n.length == 0 ? 0 : n[k % n.length];
        return r;
    }
}
