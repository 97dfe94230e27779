/*
 * Runs one in-memory HTTP server on a random loopback port; start() creates it once and publishes
 * its base URL in the trace.server system property. Every request goes through handle, which picks
 * a branch by path: generated PNG pictures and HTML pages under /static/, PUT bodies kept in a map
 * and served back by GET, multipart video uploads at /vod/upload, and API calls. For an API call,
 * the path prefix is stripped to a name, which is looked up in the handler map that Store fills.
 * API handlers run one at a time under the store's lock, and any exception is answered with a
 * status-200 failure envelope.
 */
package com.torbelor.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Stand-in for the app's backend, object store and video service: one small in-memory HTTP
 * server on 127.0.0.1. It serves the three API bases (/traceSource/api/v1/, /zuul/traceSource/
 * api/v1/, /sourceReal/api/v1/) with the {"result","title","data"} envelope, pictures and pages it
 * makes itself (/static/), stored objects (any PUT path, served back by GET) and uploaded videos (/vod/).
 */
public class TraceServer {
    private static TraceServer instance;

    public final String base;
    private final HttpServer http;
    private final Map<String, Function<Req, JSONObject>> api = new HashMap<>();
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    /** The last form each API name received: what the app sent, for the tests to read. */
    public final Map<String, Map<String, String>> received = new ConcurrentHashMap<>();
    public final Store store;

    /** Starts the server once and points the app at it through the "trace.server" setting. */
    public static synchronized TraceServer start() throws IOException {
        if (instance == null) {
            instance = new TraceServer();
            System.setProperty("trace.server", instance.base);
        }
        return instance;
    }

    public static TraceServer get() {
        return instance;
    }

    private TraceServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        store = new Store(this);
        http.createContext("/", this::handle);
        http.setExecutor(java.util.concurrent.Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "trace-server");
            t.setDaemon(true);
            return t;
        }));
        store.register(api);
        http.start();
    }

    /** A form request with the caller's token. */
    public static class Req {
        public final Map<String, String> form = new HashMap<>();
        public String token;
        public byte[] body;
        public String contentType;

        public String get(String key) {
            String v = form.get(key);
            return v == null ? "" : v;
        }
    }

    static JSONObject ok(Object data) {
        return envelope("1", "成功", data == null ? new JSONObject() : data);
    }

    static JSONObject fail(String title) {
        return envelope("2", title, new JSONObject());
    }

    private static JSONObject envelope(String result, String title, Object data) {
        JSONObject o = new JSONObject();
        try {
            o.put("result", result).put("title", title).put("data", data);
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        return o;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("/static/img/")) {
                send(ex, 200, "image/png", picture(path.substring(12)));
            } else if (path.startsWith("/static/page/")) {
                String name = path.substring(13);
                send(ex, 200, "text/html; charset=utf-8", ("<html><head><meta charset=\"utf-8\"></head><body><h3>"
                        + store.pageTitle(name) + "</h3><p>" + name + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
            } else if ("PUT".equals(ex.getRequestMethod())) {
                objects.put(path, body);
                ex.getResponseHeaders().add("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(body)) + "\"");
                send(ex, 200, "text/plain", new byte[0]);
            } else if (objects.containsKey(path)) {
                send(ex, 200, "application/octet-stream", objects.get(path));
            } else if (path.equals("/vod/upload")) {
                String name = Multipart.fileName(body, ex.getRequestHeaders().getFirst("Content-Type"));
                byte[] file = Multipart.file(body, ex.getRequestHeaders().getFirst("Content-Type"));
                String key = "/vod/file/" + System.nanoTime() + "_" + (name == null ? "video.mp4" : name);
                objects.put(key, file == null ? new byte[0] : file);
                JSONObject r = new JSONObject().put("retCode", file == null ? 1 : 0).put("videoURL", base + key);
                send(ex, 200, "application/json", r.toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/cityjson")) {
                InetSocketAddress peer = ex.getRemoteAddress();
                String ip = peer.getAddress().getHostAddress();
                send(ex, 200, "text/html; charset=utf-8", ("var returnCitySN = {\"cip\": \"" + ip
                        + "\", \"cid\": \"00\", \"cname\": \"本机\"};").getBytes(StandardCharsets.UTF_8));
            } else {
                String name = path.replaceFirst("^/(zuul/)?(traceSource|sourceReal)/api/v1/", "");
                Function<Req, JSONObject> f = name.equals(path) ? null : api.get(name);
                JSONObject reply;
                if (f == null) {
                    reply = fail("接口不存在: " + path);
                } else {
                    Req req = new Req();
                    req.token = ex.getRequestHeaders().getFirst("authortoken");
                    req.body = body;
                    req.contentType = ex.getRequestHeaders().getFirst("Content-Type");
                    if (req.contentType != null && req.contentType.startsWith("application/x-www-form-urlencoded")) {
                        parseForm(new String(body, StandardCharsets.UTF_8), req.form);
                    } else if (req.contentType != null && req.contentType.startsWith("multipart/")) {
                        req.form.putAll(Multipart.fields(body, req.contentType));
                    }
                    received.put(name, req.form);
                    synchronized (store) {
                        reply = f.apply(req);
                    }
                }
                send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 200, "application/json; charset=utf-8", fail("服务器错误").toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Keeps an uploaded file and answers its public URL. */
    public String putObject(String path, byte[] data) {
        objects.put(path, data);
        return base + path;
    }

    public byte[] object(String path) {
        return objects.get(path);
    }

    private static void parseForm(String s, Map<String, String> into) throws IOException {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            into.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(data);
        }
    }

    /** A solid picture: name is WIDTHxHEIGHT_RRGGBB.png. */
    static byte[] picture(String name) throws IOException {
        String[] p = name.replace(".png", "").split("[x_]");
        int w = Integer.parseInt(p[0]), h = Integer.parseInt(p[1]);
        int rgb = Integer.parseInt(p[2], 16);
        byte[] raw = new byte[h * (w * 3 + 1)];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int i = y * (w * 3 + 1) + 1 + x * 3;
                raw[i] = (byte) (rgb >> 16);
                raw[i + 1] = (byte) (rgb >> 8);
                raw[i + 2] = (byte) rgb;
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        java.nio.ByteBuffer ihdr = java.nio.ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0);
        chunk(png, "IHDR", ihdr.array());
        chunk(png, "IDAT", z.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        out.write(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    static JSONArray array(Iterable<JSONObject> items) {
        JSONArray a = new JSONArray();
        for (JSONObject o : items) a.put(o);
        return a;
    }
}
