// Stand-in for the app's config server (the host of app.api2.ApiService and of the widget config), which
// can't be had: a small HTTP server on 127.0.0.1 (a free port) that answers each call from its request.
// Every call carries `value`, the Base64 of a JSON object of the device's fields (or, for eventUp/v1, of
// the list of events); the answers are ApiResponse objects as the program parses them. The program finds
// the server through its API host setting (manifest meta-data `api_host`), which the start command and the
// tests point at url().
package configserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class ConfigServer {
    private static ConfigServer shared;

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final Map<String, AtomicInteger> calls = new ConcurrentHashMap<>();
    private final Map<String, Integer> failures = new ConcurrentHashMap<>();
    private final Map<String, Long> activations = new ConcurrentHashMap<>();
    private final List<JsonElement> events = Collections.synchronizedList(new ArrayList<>());

    private ConfigServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The one server of this process, started on first use. */
    public static synchronized ConfigServer shared() throws IOException {
        if (shared == null) shared = new ConfigServer();
        return shared;
    }

    /** The base URL to put in the app's API host setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** How many calls reached path. */
    public int calls(String path) {
        AtomicInteger n = calls.get(path);
        return n == null ? 0 : n.get();
    }

    /** The events that eventUp/v1 took, in order. */
    public List<JsonElement> events() {
        return new ArrayList<>(events);
    }

    /** Answers the next times calls to path with a server error, as a server under load does. */
    public void failNext(String path, int times) {
        failures.put(path, times);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/", "");
        calls.computeIfAbsent(path, k -> new AtomicInteger()).incrementAndGet();
        Integer fail = failures.get(path);
        if (fail != null && fail > 0) {
            failures.put(path, fail - 1);
            send(exchange, 503, "{\"code\":503,\"message\":\"busy\"}");
            return;
        }
        JsonElement request = JsonParser.parseString(decode(param(exchange, "value")));
        Object data;
        switch (path) {
            case "appCfg/v39": data = appConfig(request); break;
            case "advanceCfg/V8": data = advanceConfig(request); break;
            case "dsrCtr/v2": data = counterInfo(request); break;
            case "atActive/V2": data = activation(request); break;
            case "getAppVersions/V2": data = Collections.singletonList(new HashMap<>()); break;
            case "eventUp/v1": data = takeEvents(request); break;
            case "widgetCfg/materials": case "widgetCfg/v1": data = widgetConfig(request); break;
            default:
                send(exchange, 404, "{\"code\":404,\"message\":\"no such call\"}");
                return;
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", 200);
        answer.put("message", "ok");
        answer.put("status", "ok");
        answer.put("data", data);
        answer.put("mT", String.valueOf(System.currentTimeMillis()));
        send(exchange, 200, gson.toJson(answer));
    }

    private static String field(JsonElement request, String name) {
        if (request == null || !request.isJsonObject() || !request.getAsJsonObject().has(name)) return "";
        return request.getAsJsonObject().get(name).getAsString();
    }

    /** The app config: the device's own fields come back as the config parameters, with its config version. */
    private Map<String, Object> appConfig(JsonElement request) {
        Map<String, String> params = new LinkedHashMap<>();
        if (request != null && request.isJsonObject()) {
            request.getAsJsonObject().entrySet().forEach(e -> params.put(e.getKey(), e.getValue().getAsString()));
        }
        params.put("cfgVersion", Integer.toHexString(params.hashCode()));
        Map<String, Object> bundle = new LinkedHashMap<>();
        bundle.put("params", params);
        bundle.put("trackCtr", calls("appCfg/v39"));
        return bundle;
    }

    /** The permission config: the widget button only from Android 8 on; refresh once a day. */
    private Map<String, Object> advanceConfig(JsonElement request) {
        int sdk = parseInt(field(request, "sdk"));
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("showPrivacy", "1");
        config.put("showPermission", "1");
        config.put("showWidget", sdk >= 26 ? "1" : "0");
        config.put("maxPerSdk", 3);
        config.put("permissionTimeoutInit", "120");
        config.put("nqdt", "86400");
        return config;
    }

    /** The counter rules: the asking package is ruled out of its own counts. */
    private Map<String, Object> counterInfo(JsonElement request) {
        Map<String, Object> rank = new LinkedHashMap<>();
        rank.put("rank", "0-" + Math.max(1, parseInt(field(request, "sdk"))));
        rank.put("delay", "30");
        Map<String, Object> rules = new LinkedHashMap<>();
        rules.put("enable", "1");
        rules.put("delayRank", Collections.singletonList(rank));
        rules.put("ruleOutList", Collections.singletonList(field(request, "pkg")));
        rules.put("queryInvTime", "30");
        return rules;
    }

    /** The activation: the first one of a device is new ("1"); later ones repeat the first time. */
    private Map<String, Object> activation(JsonElement request) {
        String device = field(request, "androidId") + "/" + field(request, "pkg");
        long now = System.currentTimeMillis();
        Long first = activations.putIfAbsent(device, now);
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("atCtr", first == null ? "1" : "0");
        event.put("atTime", first == null ? now : first);
        event.put("reportCtr", String.valueOf(activations.size()));
        event.put("actType", first == null ? "1" : "2");
        return event;
    }

    private int takeEvents(JsonElement request) {
        int taken = 0;
        if (request != null && request.isJsonArray()) {
            for (JsonElement event : request.getAsJsonArray()) {
                events.add(event.isJsonPrimitive() ? JsonParser.parseString(event.getAsString()) : event);
                taken++;
            }
        }
        return taken;
    }

    /** The widget config: one content and the materials of the asking package. */
    private Map<String, Object> widgetConfig(JsonElement request) {
        Map<String, Object> material = new LinkedHashMap<>();
        material.put("label", field(request, "pkg"));
        Map<String, Object> materials = new LinkedHashMap<>();
        materials.put(field(request, "name"), Collections.singletonList(material));
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("tiwai_config", Collections.singletonList(Collections.singletonMap("content", Collections.singletonMap("materials", materials))));
        config.put("materials", materials);
        return config;
    }

    private static int parseInt(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String param(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getRawQuery();
        if (query == null) return "";
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    private static String decode(String value) {
        if (value.isEmpty()) return "null";
        try {
            return new String(Base64.getMimeDecoder().decode(value), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "null";
        }
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
