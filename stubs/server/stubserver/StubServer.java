// Stand-in for the app's training server: HTTP on one port for every host the app names (reached through the JVM proxy setting).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {
    public static final String DATA = "stubs/server/data.json";
    public final Store store;
    final Api api;
    final Web web;
    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    HttpServer http;
    ExecutorService pool;

    StubServer(Store store) {
        this.store = store;
        this.api = new Api(store);
        this.web = new Web(store);
    }

    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(Store.load(DATA));
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
        s.pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        s.http.setExecutor(s.pool);
        s.http.createContext("/", s::handle);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[stub-server] listening on 127.0.0.1:" + s.port()
                + "; run the app with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + s.port());
    }

    void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = read(ex.getRequestBody());
            int i = path.indexOf("api.php/");
            if (i >= 0) {
                String json = gson.toJson(answer(path.substring(i + 8), new String(body, StandardCharsets.UTF_8)));
                send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
            } else {
                Web.Reply r;
                synchronized (store) {
                    r = web.get(path);
                }
                send(ex, r == null ? 404 : 200, r == null ? "text/plain" : r.type, r == null ? "not found".getBytes() : r.bytes);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** rest is e.g. "api_v1/Course/details/token/abc" or "partner_api_v1/Content/details/token/". */
    Map<String, Object> answer(String rest, String body) {
        String[] p = rest.split("/", -1);
        String route = p.length > 2 ? p[1] + "/" + p[2] : rest;
        if (p[0].startsWith("partner")) route = "partner/" + route;
        String token = "";
        for (int k = 3; k + 1 < p.length; k++) if ("token".equals(p[k])) token = p[k + 1];
        Map<String, Object> r = new LinkedHashMap<>();
        try {
            Object data;
            synchronized (store) {
                data = api.call(route, token, new JsonParser().parse(body).getAsJsonObject());
            }
            r.put("errcode", 0);
            r.put("errmsg", "");
            r.put("data", expand(gson.toJsonTree(data), null));
        } catch (Api.Fail f) {
            r.put("errcode", f.code);
            r.put("errmsg", f.getMessage());
            r.put("data", null);
        }
        return r;
    }

    /** Turns the server-relative links ("/img/..", "/page/..") of url/img/icon/photo fields into full URLs. */
    JsonElement expand(JsonElement e, String key) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) en.setValue(expand(en.getValue(), en.getKey()));
        } else if (e.isJsonArray()) {
            for (int k = 0; k < e.getAsJsonArray().size(); k++) e.getAsJsonArray().set(k, expand(e.getAsJsonArray().get(k), key));
        } else if (key != null && e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/")
                && key.matches(".*(url|img|image|icon|photo)")) {
            return new JsonPrimitive(store.data.web_host + e.getAsString());
        }
        return e;
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
