// Stand-in for the user-agreement SDK's server: GET /system/config checks the params and the sign
// the way UaSDK.init makes them and answers the app's config from stubs/uasdk/config.json
// ("{server}" in it becomes this server's address); /pages/ serves stubs/uasdk/pages.
// Answers are {"code":0,"msg":"ok","data":{...}} or an error code with a message.
package uasdk.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class UaServer {
    /** The secret literal UaSDK.init signs with. */
    public static final String SECRET = "SIGN_SECRET_PLACEHOLDER";

    private static final Path DIR = Paths.get("stubs", "uasdk");
    private static final String[] REQUIRED = {"appid", "channel_id", "game_version", "v", "os", "m", "t"};

    public final String url;
    private final HttpServer server;
    private final String secret;

    private UaServer(HttpServer server, String secret) {
        this.server = server;
        this.secret = secret;
        this.url = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Starts on 127.0.0.1:port (0 = ephemeral), checking signs with secret. */
    public static UaServer start(int port, String secret) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        UaServer ua = new UaServer(http, secret);
        http.createContext("/system/config", ua::config);
        http.createContext("/pages/", ua::page);
        http.start();
        return ua;
    }

    public void stop() {
        server.stop(0);
    }

    private void config(HttpExchange exchange) throws IOException {
        try {
            checkAndAnswer(exchange);
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private void checkAndAnswer(HttpExchange exchange) throws IOException, JSONException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        for (String key : REQUIRED) {
            if (params.get(key) == null || params.get(key).isEmpty()) {
                answer(exchange, error(4001, "missing param " + key));
                return;
            }
        }
        // Sorted key=value pairs of every param but sign, joined by "&", then md5(md5(s) + secret).
        List<String> pairs = new ArrayList<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (!entry.getKey().equals("sign")) {
                pairs.add(entry.getKey() + "=" + entry.getValue());
            }
        }
        Collections.sort(pairs);
        String expected = md5(md5(String.join("&", pairs)) + secret);
        if (!expected.equalsIgnoreCase(params.get("sign"))) {
            answer(exchange, error(4003, "bad sign"));
            return;
        }
        String text = new String(Files.readAllBytes(DIR.resolve("config.json")), StandardCharsets.UTF_8);
        JSONObject app = new JSONObject(text.replace("{server}", url)).optJSONObject(params.get("appid"));
        if (app == null) {
            answer(exchange, error(4002, "unknown appid " + params.get("appid")));
            return;
        }
        answer(exchange, new JSONObject().put("code", 0).put("msg", "ok").put("data", app));
    }

    private void page(HttpExchange exchange) throws IOException {
        Path file = DIR.resolve("pages").resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName().toString());
        byte[] body = Files.exists(file) ? Files.readAllBytes(file) : new byte[0];
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        send(exchange, body.length > 0 ? 200 : 404, body);
    }

    private static JSONObject error(int code, String msg) throws JSONException {
        return new JSONObject().put("code", code).put("msg", msg);
    }

    private static void answer(HttpExchange exchange, JSONObject body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(exchange, 200, body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs on 127.0.0.1:8360 (or the port given), the SDK's default address. */
    public static void main(String[] args) throws IOException {
        UaServer ua = start(args.length > 0 ? Integer.parseInt(args[0]) : 8360, SECRET);
        System.out.println("UA server on " + ua.url);
    }
}
