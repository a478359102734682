/*
 * Stand-in for the app's backend, which can't be had here: a small HTTP server of this project's own that does
 * the work of the endpoints ApiService calls. It issues request ids and one-time codes and keeps the push FCM
 * would deliver for them, checks codes, and creates or finds the account of a device, a Google id token or a
 * Truecaller payload. Errors are answered with a "reason". It listens where BuildConfig.BASE_URL points.
 */
package backend;

import app.taltavan.BuildConfig;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class BackendServer {

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;
    /** The code issued for each request id, until it is used. */
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    /** The last push for each FCM token, as FCM would deliver it: request id and code. */
    private final Map<String, Map<String, String>> pushes = new ConcurrentHashMap<>();
    /** Account ids by key: "device:" + device id, "google:" + id token, "truecaller:" + payload. */
    private final Map<String, Long> accounts = new ConcurrentHashMap<>();
    private final Set<String> blocked = ConcurrentHashMap.newKeySet();
    private final AtomicLong nextId = new AtomicLong(1000);

    private BackendServer(URI baseUrl) throws IOException {
        server = HttpServer.create(new InetSocketAddress(baseUrl.getHost(), baseUrl.getPort()), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server at BuildConfig.BASE_URL. */
    public static BackendServer start() throws IOException {
        return new BackendServer(URI.create(BuildConfig.BASE_URL));
    }

    public void stop() {
        server.stop(0);
    }

    /** Takes the push kept for this FCM token (request id and code), or null when there is none. */
    public Map<String, String> takePush(String fcmToken) {
        return pushes.remove(fcmToken);
    }

    /** Blocks an account: its logins are answered 403. */
    public void block(String accountKey) {
        blocked.add(accountKey);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JsonObject body;
        try {
            body = gson.fromJson(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
        } catch (RuntimeException e) {
            body = null;
        }
        if (body == null) {
            body = new JsonObject();
        }
        switch (path) {
            case "/login/code":
                sendCode(exchange, query(exchange, "gcmId"));
                break;
            case "/login/device":
            case "/v1/login/device":
                loginWithDevice(exchange, body);
                break;
            case "/login/google":
                loginWithKey(exchange, "google:", text(body, "payload"));
                break;
            case "/login/truecaller":
                loginWithKey(exchange, "truecaller:", text(body, "payload"));
                break;
            default:
                error(exchange, 404, "No such endpoint: " + path);
        }
    }

    private void sendCode(HttpExchange exchange, String fcmToken) throws IOException {
        if (fcmToken.isEmpty()) {
            error(exchange, 400, "gcmId is required");
            return;
        }
        String requestId = UUID.randomUUID().toString();
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(requestId, code);
        pushes.put(fcmToken, Map.of("requestId", requestId, "code", code));
        JsonObject answer = new JsonObject();
        answer.addProperty("requestId", requestId);
        send(exchange, 200, answer);
    }

    private void loginWithDevice(HttpExchange exchange, JsonObject body) throws IOException {
        String requestId = text(body, "requestId");
        String code = text(body, "gcmCode");
        if (code.isEmpty() || !code.equals(codes.get(requestId))) {
            error(exchange, 400, "Invalid or expired code");
            return;
        }
        codes.remove(requestId);
        loginWithKey(exchange, "device:", text(body, "deviceId"));
    }

    private void loginWithKey(HttpExchange exchange, String kind, String value) throws IOException {
        if (value.isEmpty()) {
            error(exchange, 400, "Missing " + kind.substring(0, kind.length() - 1) + " credentials");
            return;
        }
        String key = kind + value;
        if (blocked.contains(key)) {
            error(exchange, 403, "Account blocked");
            return;
        }
        boolean[] created = {false};
        long id = accounts.computeIfAbsent(key, k -> {
            created[0] = true;
            return nextId.getAndIncrement();
        });
        JsonObject answer = new JsonObject();
        answer.addProperty("id", id);
        answer.addProperty("authToken", UUID.randomUUID().toString());
        answer.addProperty("streamer", false);
        // No profile endpoint exists, so no account has its details filled in.
        answer.addProperty("isEmpty", true);
        answer.addProperty("newUser", created[0]);
        send(exchange, 200, answer);
    }

    private static String query(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith(name + "=")) {
                    return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
                }
            }
        }
        return "";
    }

    private static String text(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : "";
    }

    private void error(HttpExchange exchange, int status, String reason) throws IOException {
        JsonObject answer = new JsonObject();
        answer.addProperty("reason", reason);
        send(exchange, status, answer);
    }

    private void send(HttpExchange exchange, int status, JsonObject answer) throws IOException {
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the server alone until the process is stopped. */
    public static void main(String[] args) throws IOException {
        start();
        System.out.println("Backend stand-in listening at " + BuildConfig.BASE_URL);
    }
}
