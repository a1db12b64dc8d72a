// Stand-in for the app's own backend server (not available here): an HTTP server on this machine that
// answers the MyService paths the app calls, keeping its state in memory, seeded from the files of
// stubs/server/seed/ (each a JSON object of tables).
package com.evvivo.kahe.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Backend {

    /** Answers one call: the object returned is sent as JSON. */
    public interface Route {
        Object answer(Call call);
    }

    /** One request: its path, its form and query parameters, and the server it reached. */
    public static class Call {
        public final String path;
        public final Map<String, String> params;
        public final Backend backend;
        public byte[] body;
        /** Headers the route adds to its reply. */
        public final Map<String, String> headers = new HashMap<>();

        Call(String path, Map<String, String> params, Backend backend) {
            this.path = path;
            this.params = params;
            this.backend = backend;
        }

        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        /** The user of the given table whose token the call carries, or null. */
        public JsonObject user(String table) {
            String token = param("token");
            return token.isEmpty() ? null : backend.find(table, "token", token);
        }
    }

    public static final File SEED = new File("stubs/server/seed");
    private static final Gson GSON = new Gson();

    private final HttpServer server;
    private final Map<String, Route> routes = new HashMap<>();
    /** The paths called since the last reset, in order. */
    public final List<String> calls = new ArrayList<>();
    private JsonObject db;
    private int nextId;

    public Backend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        reset();
        CommonRoutes.register(this);
        MjLoginRoutes.register(this);
        MjItemRoutes.register(this);
        MjUserRoutes.register(this);
        UserRoutes.register(this);
        HomeRoutes.register(this);
        ProductRoutes.register(this);
        ContentRoutes.register(this);
        MyRoutes.register(this);
        WalletRoutes.register(this);
        SettingRoutes.register(this);
        server.start();
    }

    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** A path ending in "/" answers every path under it. */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Forgets every change: the state is the seed again. */
    public synchronized void reset() throws IOException {
        db = new JsonObject();
        File[] files = SEED.listFiles((dir, name) -> name.endsWith(".json"));
        Arrays.sort(files);
        for (File file : files) {
            JsonObject tables = new JsonParser().parse(new String(Files.readAllBytes(file.toPath()),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> table : tables.entrySet()) {
                table(table.getKey()).addAll(table.getValue().getAsJsonArray());
            }
        }
        nextId = 1000;
        calls.clear();
    }

    public synchronized JsonArray table(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    public synchronized List<JsonObject> where(String table, String key, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (row.has(key) && !row.get(key).isJsonNull() && row.get(key).getAsString().equals(value)) {
                rows.add(row);
            }
        }
        return rows;
    }

    public JsonObject find(String table, String key, String value) {
        List<JsonObject> rows = where(table, key, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Adds the row, with a new id unless it has one. */
    public synchronized JsonObject insert(String table, JsonObject row) {
        if (!row.has("id")) {
            row.addProperty("id", String.valueOf(++nextId));
        }
        table(table).add(row);
        return row;
    }

    public synchronized void delete(String table, JsonObject row) {
        table(table).remove(row);
    }

    /** Gives the user a new token (a sign-in) and returns it. */
    public String signIn(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        user.addProperty("token", token);
        return token;
    }

    public static JsonObject ok(Object data) {
        JsonObject reply = fail(1, "成功");
        reply.add("data", GSON.toJsonTree(data));
        return reply;
    }

    public static JsonObject ok() {
        return fail(1, "成功");
    }

    public static JsonObject fail(int code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        return reply;
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body, StandardCharsets.UTF_8), params);
        }
        synchronized (this) {
            calls.add(path);
        }
        Route route = routes.get(path);
        for (int slash = path.lastIndexOf('/'); route == null && slash > 0; slash = path.lastIndexOf('/', slash - 1)) {
            route = routes.get(path.substring(0, slash + 1));
        }
        Object reply;
        Call call = new Call(path, params, this);
        int status = 200;
        if (route == null) {
            status = 404;
            reply = fail(404, "no such path: " + path);
        } else {
            call.body = body;
            synchronized (this) {
                reply = route.answer(call);
            }
        }
        byte[] out = (reply instanceof byte[]) ? (byte[]) reply : GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        for (Map.Entry<String, String> header : call.headers.entrySet()) {
            exchange.getResponseHeaders().set(header.getKey(), header.getValue());
        }
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parse(String query, Map<String, String> into) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
