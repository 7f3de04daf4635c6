/*
 * Stand-in for the app's own backend, which can't be had: a small working replacement of it on the
 * JDK's HTTP server, bound to localhost only. It speaks the plain (unencrypted) protocol that
 * ApiServiceV2 and its callers expect: HTTP 200, a JSON envelope {code, message, result, success,
 * timestamp}, JSON or form bodies, the member named by the X-Access-Token header. The endpoints and
 * their state live in Backend; the seed data in seed.json beside this file. It also serves
 * placeholder media under /media/<path>, plain pages under /pages/<name>.html and a placeholder APK
 * under /apk/<name>.apk. As the object store (OSS, path style) it keeps what is PUT to /<bucket>/<key>
 * and serves it back under /media/<key>.
 *
 * On its own: mvn -q -B compile exec:java -Dexec.mainClass=stubserver.StubServer -Dexec.args=8080
 * In-process: StubServer server = StubServer.start(0); ... server.stop();
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class StubServer {

    /** The System property that the app's MetaL reads its BaseUrl from. */
    public static final String BASE_URL_PROPERTY = "metaverseimg.baseUrl";
    public static final String OSS_ENDPOINT_PROPERTY = "metaverseimg.ossEndpoint";

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer http;
    private final ExecutorService executor;
    private final Backend backend;
    /** Uploaded objects by key (the path after the bucket). */
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();

    private StubServer(int port) throws IOException {
        JsonObject seed;
        try (InputStream in = StubServer.class.getResourceAsStream("seed.json")) {
            if (in == null) {
                throw new IOException("stubserver/seed.json is not on the class path");
            }
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        backend = new Backend(seed);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
    }

    /** Starts a server on localhost at the given port (0 picks a free one) and points the app at it. */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port);
        server.http.start();
        server.pointAppHere();
        log("listening on " + server.baseUrl());
        return server;
    }

    /**
     * Sets the System property metaverseimg.baseUrl to baseUrl(), and the object store's
     * metaverseimg.ossEndpoint to this server by its loopback IP (so the OSS SDK uses path style).
     */
    public void pointAppHere() {
        System.setProperty(BASE_URL_PROPERTY, baseUrl());
        System.setProperty(OSS_ENDPOINT_PROPERTY, "http://" + http.getAddress().getAddress().getHostAddress() + ":" + port());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The app's MetaL.BaseUrl: every endpoint path is relative to it. */
    public String baseUrl() {
        return "http://localhost:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The last SMS code sent to this mobile, as an SMS gateway would deliver it; null if none. */
    public String lastSmsCode(String mobile) {
        return backend.lastSmsCode(mobile);
    }

    /** Feedback saved through feed/api/v4/member/feedback/save, oldest first. */
    public List<JsonObject> feedback() {
        return backend.feedback();
    }

    static void log(String line) {
        System.out.println("[stubserver] " + line);
    }

    public static void main(String[] args) throws Exception {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0].trim()) : 8080);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        new CountDownLatch(1).await();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            // Any PUT whose path has a segment after the first one is stored here without checking
            // the Authorization header or the bucket, and the bucket name is dropped from the key,
            // so the same key PUT to two buckets overwrites one entry; real OSS checks the request
            // signature, answers 403 when it does not match, and keeps each bucket's objects
            // apart. An object stored here is served back only under /media/<key>: a GET to
            // /<bucket>/<key> falls through to api().
            if ("PUT".equals(exchange.getRequestMethod()) && path.indexOf('/', 1) > 1) {
                objects.put(path.substring(path.indexOf('/', 1) + 1), exchange.getRequestBody().readAllBytes());
                // The ETag is a fresh random UUID on every upload, so it has no link to the
                // uploaded bytes and differs for identical content, unlike real OSS, where a
                // simple PutObject gets the MD5 of its content as its ETag.
                exchange.getResponseHeaders().set("ETag", "\"" + UUID.randomUUID() + "\"");
                send(exchange, 200, "application/xml", new byte[0]);
            } else if (path.startsWith("/media/") && objects.containsKey(path.substring("/media/".length()))) {
                send(exchange, 200, "image/jpeg", objects.get(path.substring("/media/".length())));
            } else if (path.startsWith("/media/") && path.length() > "/media/".length()) {
                send(exchange, 200, "image/png", placeholderPng(path.substring("/media/".length())));
            } else if (path.matches("/pages/[A-Za-z0-9_-]+\\.html")) {
                send(exchange, 200, "text/html; charset=UTF-8", page(path.substring(7, path.length() - 5)));
            } else if (path.matches("/apk/[A-Za-z0-9._-]+\\.apk")) {
                send(exchange, 200, "application/vnd.android.package-archive",
                        "placeholder apk\n".getBytes(StandardCharsets.US_ASCII));
            } else {
                api(exchange, path.substring(1));
            }
        } catch (RuntimeException e) {
            log("error on " + exchange.getRequestURI() + ": " + e);
            send(exchange, 200, "application/json; charset=UTF-8",
                    GSON.toJson(Backend.envelope(500, "服务器错误", null)).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private void api(HttpExchange exchange, String route) throws IOException {
        JsonObject params = new JsonObject();
        formInto(exchange.getRequestURI().getRawQuery(), params);
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (!body.isBlank()) {
            if (type != null && type.contains("json")) {
                JsonElement json = JsonParser.parseString(body);
                if (json.isJsonObject()) {
                    json.getAsJsonObject().entrySet().forEach(e -> params.add(e.getKey(), e.getValue()));
                }
            } else {
                formInto(body, params);
            }
        }
        String token = exchange.getRequestHeaders().getFirst("X-Access-Token");
        String host = exchange.getRequestHeaders().getFirst("Host");
        String base = host == null || host.isEmpty() ? baseUrl() : "http://" + host + "/";
        JsonObject reply = backend.call(route, params, token == null ? "" : token.trim(), base);
        int status = 200;
        if (reply == null) {
            status = 404;
            reply = Backend.envelope(404, "接口不存在: " + route, null);
        }
        log(exchange.getRequestMethod() + " /" + route + " -> " + reply.get("code"));
        send(exchange, status, "application/json; charset=UTF-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void formInto(String form, JsonObject params) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            if (!key.isEmpty()) {
                params.addProperty(key, value);
            }
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.getResponseHeaders().set("Cache-Control", "no-store");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] page(String name) {
        String title;
        switch (name) {
            case "agreement": title = "用户协议"; break;
            case "privacy": title = "隐私政策"; break;
            case "home": title = "首页"; break;
            case "download": title = "下载应用"; break;
            case "unregister": title = "账号注销须知"; break;
            default: title = name;
        }
        return ("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body><h1>" + title + "</h1></body></html>\n").getBytes(StandardCharsets.UTF_8);
    }

    /** A 48x48 PNG in one solid colour derived from the path, so different pictures look different. */
    static byte[] placeholderPng(String path) {
        int hash = path.hashCode() * 0x9E3779B1;
        byte r = (byte) (64 + ((hash >>> 16) & 0x7F)), g = (byte) (64 + ((hash >>> 8) & 0x7F)), b = (byte) (64 + (hash & 0x7F));
        int size = 48;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0);
            for (int x = 0; x < size; x++) {
                raw.write(r);
                raw.write(g);
                raw.write(b);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        while (!deflater.finished()) {
            zipped.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2).put((byte) 0)
                .put((byte) 0).put((byte) 0).array());
        chunk(png, "IDAT", zipped.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        png.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        png.writeBytes(typeBytes);
        png.writeBytes(data);
        png.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
