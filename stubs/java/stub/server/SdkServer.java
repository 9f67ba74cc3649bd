package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

/**
 * Stand-in for the SDK's server, on 127.0.0.1:18080 (the address SdkConstants gives). It answers
 * the config API from the JSON config file it is given (read at each request, Base64 as the
 * protocol wants), keeps the error logs and ad impressions sent to it, tells a caller its own
 * address as the public IP, registers and signs in accounts (Accounts), and keeps orders (Orders). Run it alone with: java stub.server.SdkServer CONFIG.json
 */
public class SdkServer {
    public static final int PORT = 18080;

    private final HttpServer server;
    private final File configFile;
    /**
     * The logs received: the "resource" payloads of the log upload and the urgent JSON bodies.
     */
    public final List<String> logs = new CopyOnWriteArrayList<>();
    public final List<String> urgentLogs = new CopyOnWriteArrayList<>();
    /** The ad impressions logged to it (func=AdLogUpload), each with all its params. */
    public final List<Map<String, String>> adLogs = new CopyOnWriteArrayList<>();
    /** The accounts it has registered. */
    public final Accounts accounts = new Accounts();
    /** The orders it has made and what it heard of them. */
    public final Orders orders = new Orders(accounts);

    public SdkServer(File configFile) throws IOException {
        this.configFile = configFile;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/api", this::config);
        server.createContext("/log/upload", exchange -> {
            logs.add(form(exchange).get("resource"));
            reply(exchange, envelope("ok", new JsonObject()));
        });
        server.createContext("/log/urgent", exchange -> {
            urgentLogs.add(body(exchange));
            reply(exchange, envelope("ok", new JsonObject()));
        });
        server.createContext("/tit", this::tit);
        server.createContext("/cityjson", exchange -> reply(exchange, "var returnCitySN = {\"cip\": \""
                + exchange.getRemoteAddress().getAddress().getHostAddress() + "\", \"cname\": \"local\"};"));
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void config(HttpExchange exchange) throws IOException {
        JsonElement data = JsonParser.parseString(new String(Files.readAllBytes(configFile.toPath()), StandardCharsets.UTF_8));
        String text = envelope("config of " + query(exchange).get("package"), data);
        reply(exchange, Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8)));
    }

    /** The API that takes its call as func=..., in a form body. */
    private void tit(HttpExchange exchange) throws IOException {
        Map<String, String> params = "GET".equals(exchange.getRequestMethod()) ? query(exchange) : form(exchange);
        String func = String.valueOf(params.get("func"));
        switch (func) {
            case "AdLogUpload":
                adLogs.add(params);
                reply(exchange, envelope("ok", new JsonObject()));
                return;
            case "FastReg":
            case "Login":
            case "FastLogin":
            case "PlayerInfo":
            case "EmailChangePwd":
                reply(exchange, accounts.answer(func, params));
                return;
            case "PlaceOrderNew":
            case "Pay":
            case "Props":
            case "CheckOrder":
                reply(exchange, orders.answer(func, params));
                return;
            default:
                reply(exchange, error(404, "unknown func " + func));
        }
    }

    static String error(int status, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("msg", msg);
        return new Gson().toJson(reply);
    }

    static String envelope(String msg, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 200);
        reply.addProperty("msg", msg);
        reply.add("data", data);
        return new Gson().toJson(reply);
    }

    static String body(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    static Map<String, String> form(HttpExchange exchange) throws IOException {
        return decode(body(exchange));
    }

    static Map<String, String> query(HttpExchange exchange) {
        return decode(exchange.getRequestURI().getRawQuery());
    }

    static Map<String, String> decode(String text) {
        Map<String, String> params = new HashMap<>();
        if (text != null) {
            for (String pair : text.split("&")) {
                int at = pair.indexOf('=');
                if (at > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, at), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(at + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return params;
    }

    static void reply(HttpExchange exchange, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        new SdkServer(new File(args[0]));
        System.out.println("SDK stand-in server on http://127.0.0.1:" + PORT + "/");
    }
}
