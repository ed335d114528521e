// Stand-in for the embedded SDK's server, which can't be had: a small HTTP server on 127.0.0.1 for HttpCourier's parcels, FcmServiceManager's credentials and the public-IP endpoint.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves three paths:
 * <ul>
 *   <li>POST {@code /brimevio-events/app/}: a parcel as HttpCourier sends it; the raw body is kept and printed, and the
 *       answer is the {@code HttpResult} JSON {@code {"status":0,"message":...,"message_id":<the body's message_id>}};
 *       while {@link #setFailing(boolean)} is on, HTTP 500 and nothing kept;</li>
 *   <li>GET {@code /v2/internal/get-credential/{app_id}/}: the {@code FirebaseCredentials} JSON for that app id, with
 *       local test values; its {@code sync_url}, which the SDK stores as {@code fcm_cred_sync_url}, is this path again;</li>
 *   <li>GET {@code /ip}: {@code {"ip":<the caller's address>}}, as DispatchingCallback kind 8 parses it.</li>
 * </ul>
 */
public final class SdkServer {
    private static final String EVENTS = "/brimevio-events/app/";
    private static final String CREDENTIAL = "/v2/internal/get-credential/";
    private static final String IP = "/ip";
    private static final Pattern APP_ID = Pattern.compile(Pattern.quote(CREDENTIAL) + "([^/]+)/");

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final String baseUrl;
    private final List<String> parcels = new CopyOnWriteArrayList<>();
    private final List<String> credentialRequests = new CopyOnWriteArrayList<>();
    private volatile boolean failing;

    private SdkServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/", this::handle);
        server.setExecutor(executor);
    }

    /** Starts a server on 127.0.0.1; port 0 takes any free port. */
    public static SdkServer start(int port) throws IOException {
        SdkServer sdkServer = new SdkServer(port);
        sdkServer.server.start();
        return sdkServer;
    }

    /** The server's root, e.g. {@code http://127.0.0.1:8080/}; the paths above go after it. */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The raw JSON bodies of the parcels received, in order. */
    public List<String> parcels() {
        return List.copyOf(parcels);
    }

    /** The app ids whose credentials were asked for, in order. */
    public List<String> credentialRequests() {
        return List.copyOf(credentialRequests);
    }

    /** While on, each parcel is answered with HTTP 500 and not kept. */
    public void setFailing(boolean failing) {
        this.failing = failing;
    }

    public static void main(String[] args) throws IOException {
        SdkServer sdkServer = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(sdkServer.baseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            Matcher m;
            if (path.equals(EVENTS) && method.equals("POST")) {
                parcel(exchange);
            } else if ((m = APP_ID.matcher(path)).matches() && method.equals("GET")) {
                String appId = m.group(1);
                credentialRequests.add(appId);
                // The API key has the form firebase-installations checks: "A" and 38 word characters or dashes.
                json(exchange, 200, fields("project_id", "local-test-project", "app_id", appId,
                        "api_key", "A-local-test-api-key-000000000000000000", "sender_id", "100000000001",
                        "sync_url", baseUrl + CREDENTIAL.substring(1) + "{app_id}/"));
            } else if (path.equals(IP) && method.equals("GET")) {
                json(exchange, 200, fields("ip", exchange.getRemoteAddress().getAddress().getHostAddress()));
            } else {
                json(exchange, 404, fields("error", "not found"));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            json(exchange, 500, fields("error", String.valueOf(e)));
        } finally {
            exchange.close();
        }
    }

    /** The parcel's id is the top-level "message_id" that the parcel adapter writes. */
    private void parcel(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (failing) {
            json(exchange, 500, fields("error", "failing on request"));
            return;
        }
        JsonElement messageId;
        try {
            JsonObject parcel = JsonParser.parseString(body).getAsJsonObject();
            messageId = parcel.get("message_id");
        } catch (RuntimeException e) {
            json(exchange, 400, fields("error", "a JSON object is required"));
            return;
        }
        if (messageId == null || !messageId.isJsonPrimitive()) {
            json(exchange, 400, fields("error", "message_id is required"));
            return;
        }
        parcels.add(body);
        System.out.println("SdkServer parcel: " + body);
        json(exchange, 200, fields("status", 0, "message", "Parcel received", "message_id", messageId.getAsString()));
    }

    private static Map<String, Object> fields(Object... keysAndValues) {
        Map<String, Object> fields = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            fields.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return fields;
    }

    private void json(HttpExchange exchange, int status, Object body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
