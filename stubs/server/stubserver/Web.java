// Stand-in for the app's training server: its web pages, pictures, documents, videos and the app download.
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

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
        if (path.startsWith("/img/") && name.endsWith(".png"))
            return new Reply("image/png", png(base.startsWith("head") ? 120 : 320, base.startsWith("head") ? 120 : 180, base));
        if (path.startsWith("/head/")) {
            byte[] img = st.heads.get(base.split("_")[0]);
            return img == null ? null : new Reply("image/jpeg", img);
        }
        if (path.startsWith("/files/") && name.endsWith(".pdf")) return new Reply("application/pdf", pdf(base));
        if (path.startsWith("/files/") && name.endsWith(".mp4")) return new Reply("video/mp4", filler(base, 8192));
        if (path.startsWith("/download/") && name.endsWith(".apk")) return new Reply("application/vnd.android.package-archive", apk(base));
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

    /** A one-page PDF whose text names the document. */
    static byte[] pdf(String name) {
        String text = "BT /F1 24 Tf 60 700 Td (Training document: " + name + ") Tj ET";
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        int[] at = new int[objs.length];
        for (int k = 0; k < objs.length; k++) {
            at[k] = sb.length();
            sb.append(k + 1).append(" 0 obj\n").append(objs[k]).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int a : at) sb.append(String.format("%010d 00000 n \n", a));
        sb.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.US_ASCII);
    }

    static byte[] filler(String name, int size) {
        byte[] r = new byte[size];
        byte[] n = name.getBytes(StandardCharsets.UTF_8);
        for (int k = 0; k < size; k++) r[k] = n.length == 0 ? 0 : n[k % n.length];
        return r;
    }

    /** A small zip standing in for the new app package. */
    static byte[] apk(String name) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(out)) {
            z.setLevel(Deflater.NO_COMPRESSION);
            z.putNextEntry(new ZipEntry("README.txt"));
            z.write(("Stand-in package " + name + "\n").getBytes(StandardCharsets.UTF_8));
            z.putNextEntry(new ZipEntry("classes.dex"));
            z.write(filler(name, 6000));
        }
        return out.toByteArray();
    }
}
