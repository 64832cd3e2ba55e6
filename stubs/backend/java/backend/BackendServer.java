// Stand-in for the shop's backend server: a small HTTP server on 127.0.0.1 (a free port) with the
// app's one service endpoint, the image upload, the uploaded (and seed) images and a few text pages.
// State lives in memory (see Store), seeded from backend/seed.json.
//
//   POST /xigangshop/api/service?json=<url-encoded json>   one command, picked by the json's "cmd"
//   POST /xigangshop/api/uploadImage                        multipart, parts named "file" -> imgUrl[]
//   GET  /xigangshop/upload/<name>                          an uploaded image (a small generated PNG
//                                                           for any other name, e.g. the seed's)
//   GET  /xigangshop/h5/<key>                               product, message, rule and about-us pages
package backend;

import backend.Api.Fail;
import backend.Api.Handler;
import backend.Api.Row;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class BackendServer {
    private static final Object LOCK = new Object();
    private static final Map<String, Handler> COMMANDS = new HashMap<String, Handler>();
    private static final Gson GSON = new Gson();
    private static HttpServer server;
    private static volatile String base = "http://127.0.0.1:0/";
    private static Store store;
    private static int uploadCount;

    static {
        ShopCommands.register(COMMANDS);
        OrderCommands.register(COMMANDS);
        MineCommands.register(COMMANDS);
        RiderCommands.register(COMMANDS);
    }

    private BackendServer() {
    }

    /** Starts the server once per JVM; sets the system property "xigang.server"; returns the base url. */
    public static synchronized String start() {
        if (server != null) return base;
        final HttpServer[] made = new HttpServer[1];
        // Started from a daemon thread so that the server's own threads are daemons too and never
        // keep a test JVM alive.
        Thread starter = new Thread(new Runnable() {
            public void run() {
                try {
                    HttpServer h = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
                    h.createContext("/", BackendServer::serve);
                    h.setExecutor(Executors.newCachedThreadPool(r -> {
                        Thread t = new Thread(r, "backend-stand-in");
                        t.setDaemon(true);
                        return t;
                    }));
                    h.start();
                    made[0] = h;
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (made[0] == null) throw new IllegalStateException("backend stand-in did not start");
        server = made[0];
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        synchronized (LOCK) {
            if (store == null) store = Store.load();
        }
        System.setProperty("xigang.server", base);
        return base;
    }

    /** Reloads all state from seed.json (and forgets uploads and SMS codes). */
    public static void reset() {
        synchronized (LOCK) {
            store = Store.load();
        }
    }

    /** Runs one command in-process, exactly as the service endpoint does, and returns the answer JSON. */
    public static String call(String json) {
        Row answer;
        synchronized (LOCK) {
            if (store == null) store = Store.load();
            answer = run(json);
        }
        return GSON.toJson(answer);
    }

    /** The last SMS code sent to the phone and not yet used, or null. */
    public static String lastSmsCode(String phone) {
        synchronized (LOCK) {
            return store == null ? null : store.smsCodes.get(phone);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        System.out.println(start());
        new CountDownLatch(1).await();
    }

    static String baseUrl() {
        return base;
    }

    private static Row run(String json) {
        JsonObject request;
        try {
            JsonElement e = new JsonParser().parse(json == null ? "" : json);
            if (!e.isJsonObject()) return refusal("1", "请求格式错误");
            request = e.getAsJsonObject();
        } catch (RuntimeException e) {
            return refusal("1", "请求格式错误");
        }
        Api.Req r = new Api.Req(request);
        Handler h = COMMANDS.get(r.str("cmd"));
        if (h == null) return refusal("1", "未知的命令：" + r.str("cmd"));
        try {
            return h.run(store, r);
        } catch (Fail f) {
            return refusal(f.result, f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            return refusal("1", "服务器繁忙，请稍后再试");
        }
    }

    private static Row refusal(String result, String note) {
        return new Row().with("result", result).with("resultNote", note);
    }

    // ---- http ----

    private static void serve(HttpExchange x) throws IOException {
        try {
            String path = x.getRequestURI().getPath();
            if (path.equals("/xigangshop/api/service")) {
                String json = param(x.getRequestURI().getRawQuery(), "json");
                if (json == null && "POST".equals(x.getRequestMethod())) {
                    json = param(new String(Store.readAll(x.getRequestBody()), StandardCharsets.UTF_8), "json");
                }
                send(x, 200, "application/json;charset=utf-8", call(json).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/xigangshop/api/uploadImage") && "POST".equals(x.getRequestMethod())) {
                send(x, 200, "application/json;charset=utf-8", upload(x).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/xigangshop/upload/") && path.length() > 19) {
                String name = path.substring(19);
                Store.Upload u;
                synchronized (LOCK) {
                    u = store == null ? null : store.uploads.get(name);
                }
                if (u != null) send(x, 200, u.type, u.bytes);
                else send(x, 200, "image/png", png(name));
            } else if (path.startsWith("/xigangshop/h5/")) {
                String html;
                synchronized (LOCK) {
                    html = store == null ? null : store.pageHtml(path.substring(15));
                }
                if (html == null) send(x, 404, "text/plain;charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                else send(x, 200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else {
                send(x, 404, "text/plain;charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(x, 500, "text/plain;charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            x.close();
        }
    }

    private static void send(HttpExchange x, int status, String type, byte[] body) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = x.getResponseBody();
        out.write(body);
        out.close();
    }

    /** One parameter of a url-encoded query or form body, decoded; null when absent. */
    private static String param(String query, String name) throws UnsupportedEncodingException {
        if (query == null) return null;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            if (URLDecoder.decode(key, "UTF-8").equals(name)) {
                return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            }
        }
        return null;
    }

    // ---- upload ----

    private static String upload(HttpExchange x) throws IOException {
        String type = x.getRequestHeaders().getFirst("Content-Type");
        String boundary = null;
        if (type != null && type.toLowerCase().startsWith("multipart/")) {
            for (String p : type.split(";")) {
                p = p.trim();
                if (p.toLowerCase().startsWith("boundary=")) boundary = p.substring(9).replace("\"", "");
            }
        }
        if (boundary == null) return GSON.toJson(refusal("1", "请使用multipart/form-data上传"));
        List<byte[]> files = new ArrayList<byte[]>();
        byte[] body = Store.readAll(x.getRequestBody());
        byte[] mark = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, mark, 0);
        while (at >= 0) {
            int start = at + mark.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int next = indexOf(body, mark, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd > 0 && headEnd < next) {
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                int end = next - 2;   // the CRLF before the next boundary
                if (head.matches("(?is).*content-disposition:[^\\r\\n]*name=\"file\".*") && end >= headEnd + 4) {
                    byte[] data = new byte[end - headEnd - 4];
                    System.arraycopy(body, headEnd + 4, data, 0, data.length);
                    files.add(data);
                }
            }
            at = next;
        }
        if (files.isEmpty()) return GSON.toJson(refusal("1", "没有收到图片"));
        List<String> urls = new ArrayList<String>();
        synchronized (LOCK) {
            if (store == null) store = Store.load();
            for (byte[] data : files) {
                Store.Upload u = new Store.Upload();
                u.bytes = data;
                u.type = imageType(data);
                String name = "u" + (++uploadCount) + (u.type.equals("image/png") ? ".png" : ".jpg");
                store.uploads.put(name, u);
                urls.add(base + "xigangshop/upload/" + name);
            }
        }
        return GSON.toJson(Api.ok().with("imgUrl", urls));
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = from; i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (data[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static String imageType(byte[] d) {
        if (d.length > 4 && (d[0] & 0xff) == 0x89 && d[1] == 'P' && d[2] == 'N' && d[3] == 'G') return "image/png";
        if (d.length > 3 && d[0] == 'G' && d[1] == 'I' && d[2] == 'F') return "image/gif";
        if (d.length > 12 && d[8] == 'W' && d[9] == 'E' && d[10] == 'B' && d[11] == 'P') return "image/webp";
        return "image/jpeg";
    }

    // ---- generated images ----

    /** A 64x64 PNG in one colour picked from the name, for seed and unknown images. */
    static byte[] png(String name) throws IOException {
        int size = 64, rgb = name.hashCode() | 0x404040;
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int y = 0, i = 0; y < size; y++) {
            raw[i++] = 0;   // no filter
            for (int px = 0; px < size; px++) {
                boolean edge = px < 2 || y < 2 || px >= size - 2 || y >= size - 2;
                raw[i++] = (byte) (edge ? 0xff : rgb >> 16);
                raw[i++] = (byte) (edge ? 0xff : rgb >> 8);
                raw[i++] = (byte) (edge ? 0xff : rgb);
            }
        }
        Deflater z = new Deflater();
        z.setInput(raw);
        z.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!z.finished()) idat.write(buf, 0, z.deflate(buf));
        z.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        out.write(int4(data.length));
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(int4((int) crc.getValue()));
    }

    private static byte[] int4(int v) {
        return new byte[]{(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v};
    }
}
