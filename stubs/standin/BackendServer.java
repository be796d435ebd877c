/*
 * Stand-in for the app's backend (WP_BASE), the server that registers devices, answers their heartbeats
 * and commands them. A plain local stand-in, not a rebuild: the licence is always refused (status "free",
 * not premium, no features), and so are the secure device check and the AI provisioning. What an operator
 * sends a device (a block message, a push, an update offer, nav flags, provider-assigned playlists,
 * playlist settings, a command) comes from a JSON state file read on each registration and heartbeat;
 * any licence field in it is ignored. Requests the app signs (HMAC-SHA256 of "device_id|timestamp|nonce"
 * keyed with DEVICE_SECRET) are refused with 401 unless the signature matches.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public final class BackendServer {
    static final String REGISTER = "/device/register";
    static final String HEARTBEAT = "/device/heartbeat";
    static final String ACK_PUSH = "/device/push-ack";
    static final String SECURE_REQUEST = "/device/secure-request";
    static final String GET_STREAM = "/device/stream";
    static final String PROVISION = "/ai/provision";
    // The state file's keys that a heartbeat reply carries as they are ("message" blocks instead, "push" once).
    private static final String[] OPERATOR_FIELDS = {"command", "items", "playlist_settings", "nav", "update"};

    public final String base;
    private final HttpServer server;
    private final File stateFile;
    private final String secret = UUID.randomUUID().toString();
    // Per device: the push last sent and the push it acknowledged (their JSON text).
    private final Map<String, String> sentPush = new HashMap<>();
    private final Map<String, String> ackedPush = new HashMap<>();

    private BackendServer(HttpServer server, File stateFile) {
        this.server = server;
        this.stateFile = stateFile;
        this.base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public static BackendServer start(File stateFile) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        BackendServer backend = new BackendServer(http, stateFile);
        http.createContext("/", backend::handle);
        http.start();
        return backend;
    }

    public void stop() {
        server.stop(0);
    }

    /** Points the app at this server: the settings that ConfigDecryptor returns for its hidden values. */
    public void exportProperties() {
        System.setProperty("WP_BASE", base);
        System.setProperty("WP_HOST", "127.0.0.1");
        System.setProperty("EP_REGISTER", REGISTER);
        System.setProperty("EP_HEARTBEAT", HEARTBEAT);
        System.setProperty("EP_ACK_PUSH", ACK_PUSH);
        System.setProperty("EP_SECURE_REQUEST", SECURE_REQUEST);
        System.setProperty("EP_GET_STREAM", GET_STREAM);
        System.setProperty("DEVICE_SECRET", secret);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (!"POST".equals(exchange.getRequestMethod())) {
                send(exchange, 405, new JSONObject().put("success", false).put("error", "POST only"));
                return;
            }
            JSONObject body;
            try (InputStream in = exchange.getRequestBody()) {
                body = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            // The exchange of a token is the one request the app does not sign.
            if (GET_STREAM.equals(path)) {
                send(exchange, 200, new JSONObject().put("success", false).put("error", "unknown token"));
                return;
            }
            if (!signed(body)) {
                // No "message" here: the app would take one in a refused heartbeat as a block.
                send(exchange, 401, new JSONObject().put("success", false).put("error", "bad signature"));
                return;
            }
            String device = body.getString("device_id");
            switch (path) {
                case REGISTER:
                case HEARTBEAT:
                    send(exchange, 200, reply(device, path.equals(HEARTBEAT)));
                    return;
                case ACK_PUSH:
                    String sent = sentPush.get(device);
                    if (sent != null && new JSONObject(sent).optString("title").equals(body.optString("push_title"))) {
                        ackedPush.put(device, sent);
                    }
                    send(exchange, 200, new JSONObject().put("success", true));
                    return;
                case SECURE_REQUEST:
                    send(exchange, 200, new JSONObject().put("success", false).put("message", "Device not verified"));
                    return;
                case PROVISION:
                    send(exchange, 200, new JSONObject().put("success", false).put("message", "Online AI is not enabled for this device"));
                    return;
                default:
                    send(exchange, 404, new JSONObject().put("success", false).put("error", "no such endpoint"));
            }
        } catch (Exception e) {
            send(exchange, 500, "{\"success\":false,\"error\":" + JSONObject.quote(String.valueOf(e)) + "}");
        }
    }

    /** The answer to a registration or heartbeat: the free licence and what the state file holds for the device. */
    private JSONObject reply(String device, boolean heartbeat) throws Exception {
        JSONObject state = new JSONObject(new String(Files.readAllBytes(stateFile.toPath()), StandardCharsets.UTF_8));
        String block = state.optString("message", "");
        if (!block.isEmpty()) {
            return new JSONObject().put("success", false).put("message", block);
        }
        JSONObject reply = new JSONObject().put("success", true).put("status", "free").put("license_type", "free")
                .put("is_premium", false).put("features", new JSONObject());
        if (!heartbeat) {
            return reply;
        }
        for (String field : OPERATOR_FIELDS) {
            if (state.has(field)) {
                reply.put(field, state.get(field));
            }
        }
        JSONObject push = state.optJSONObject("push");
        if (push != null && !push.toString().equals(ackedPush.get(device))) {
            sentPush.put(device, push.toString());
            reply.put("push", push);
        }
        return reply;
    }

    private boolean signed(JSONObject body) throws Exception {
        String device = body.optString("device_id", "");
        String signature = body.optString("signature", "");
        if (device.isEmpty() || signature.isEmpty()) {
            return false;
        }
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        byte[] digest = mac.doFinal((device + "|" + body.optString("timestamp") + "|" + body.optString("nonce"))
                .getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b));
        }
        return MessageDigest.isEqual(hex.toString().getBytes(StandardCharsets.UTF_8), signature.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, Object json) throws IOException {
        ProviderServer.send(exchange, code, "application/json", json.toString());
    }
}
