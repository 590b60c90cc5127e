// Stand-in for the app's own backend server (no such server is part of the project): a small HTTP
// server on 127.0.0.1 (JDK HttpServer) for the app's AnalyticsLogger.
//   POST /log      records the body (an event as JSON) and answers "ok".
//   POST /servers  answers {"code":200,"data":<servers.json>} encoded as the app's
//                  DataResponseCallback decodes it: Base64 of the UTF-8 JSON, reversed, then a
//                  40-character suffix (here the SHA-1 of the JSON in hex, which the app skips).
//   GET /json      the caller's address lookup that DailyApp makes (the app's ip_info_url points
//                  here): {"ip":<the caller's address>}; a loopback caller has no country.
// The server list is read from stubs/backend/servers.json (relative to the working directory, the
// module root).
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

public final class BackendServer {
    private final HttpServer server;
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());

    private BackendServer(HttpServer server) {
        this.server = server;
    }

    /** Starts the server on 127.0.0.1:port. */
    public static BackendServer start(int port) {
        HttpServer http;
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        BackendServer backend = new BackendServer(http);
        http.createContext("/log", backend::log);
        http.createContext("/servers", backend::servers);
        http.createContext("/json", backend::ipInfo);
        http.start();
        return backend;
    }

    public void stop() {
        server.stop(0);
    }

    /** The bodies posted to /log, oldest first. */
    public List<String> events() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    private void log(HttpExchange exchange) throws IOException {
        events.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        answer(exchange, 200, "ok");
    }

    private void ipInfo(HttpExchange exchange) throws IOException {
        answer(exchange, 200, "{\"ip\":\"" + exchange.getRemoteAddress().getAddress().getHostAddress() + "\"}");
    }

    private void servers(HttpExchange exchange) throws IOException {
        exchange.getRequestBody().readAllBytes();
        String json = "{\"code\":200,\"data\":" + serverData().trim() + "}";
        answer(exchange, 200, encode(json));
    }

    /** The protocol's encoding of a JSON answer. */
    static String encode(String json) {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        String base64 = Base64.getEncoder().encodeToString(bytes);
        return new StringBuilder(base64).reverse() + sha1Hex(bytes);
    }

    private static String serverData() throws IOException {
        return new String(Files.readAllBytes(new File("stubs/backend/servers.json").toPath()), StandardCharsets.UTF_8);
    }

    private static String sha1Hex(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void answer(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
