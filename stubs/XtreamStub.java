// Stand-in for an Xtream Codes `player_api.php` IPTV server and for the remote activation config
// that AppConfig reads; tests and the start command run it on a free loopback port.
package stubs;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.IOException;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class XtreamStub {
    private static final Path DATA = Path.of("stubs/xtream.json");

    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final JsonObject data;

    private XtreamStub(int port) throws IOException {
        data = JsonParser.parseString(Files.readString(DATA, UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        server.start();
    }

    public static XtreamStub start(int port) throws IOException {
        return new XtreamStub(port);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).url());
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            try {
                route(ex);
            } catch (IllegalArgumentException e) { // malformed %-escape
                ex.sendResponseHeaders(400, -1);
            }
        }
    }

    private void route(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String[] seg = path.split("/");
        // Parameters come from the query string and, for POST, a form-encoded body.
        String raw = Objects.toString(ex.getRequestURI().getRawQuery(), "") + "&"
                + new String(ex.getRequestBody().readAllBytes(), UTF_8);
        if (path.equals("/player_api.php")) {
            json(ex, api(params(raw)));
        } else if (path.equals("/config")) {
            json(ex, obj("server", url(), "password", data.getAsJsonObject("activation").get("password")));
        } else if (seg.length == 5 && seg[1].matches("live|movie|series")) {
            stream(ex, seg[1], account(seg[2], seg[3]), seg[4].replaceFirst("\\.[^.]*$", ""));
        } else {
            ex.sendResponseHeaders(404, -1);
        }
    }

    private JsonElement api(Map<String, String> p) {
        JsonObject account = account(p.get("username"), p.get("password"));
        JsonObject refusal = obj("user_info", obj("auth", 0));
        if (account == null) return refusal;
        String action = p.get("action");
        if (action == null) {
            // max_connections is always "1" here, whereas an Xtream Codes server reports each
            // account's own connection limit.
            return obj("user_info", obj("username", p.get("username"), "password", p.get("password"), "auth", 1,
                            "status", account.get("status"), "exp_date", account.get("exp_date"), "max_connections", "1"),
                    "server_info", obj("url", "127.0.0.1", "port", String.valueOf(server.getAddress().getPort()),
                            "server_protocol", "http"));
        }
        if (!active(account)) return refusal;
        String category = p.get("category_id");
        return switch (action) {
            case "get_live_categories", "get_vod_categories", "get_series_categories" ->
                    data.get(action.substring(4));
            case "get_live_streams" -> list("live_streams", category);
            case "get_vod_streams" -> list("vod_streams", category, "info");
            case "get_series" -> list("series", category, "seasons", "episodes");
            case "get_vod_info" -> vodInfo(find("vod_streams", "stream_id", p.get("vod_id")));
            case "get_series_info" -> seriesInfo(find("series", "series_id", p.get("series_id")));
            default -> new JsonArray();
        };
    }

    private JsonArray list(String key, String category, String... drop) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray(key)) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            if (category != null && !category.equals(item.get("category_id").getAsString())) continue;
            for (String k : drop) item.remove(k);
            out.add(item);
        }
        return out;
    }

    private static JsonObject vodInfo(JsonObject vod) {
        if (vod == null) return obj("info", new JsonArray(), "movie_data", new JsonArray());
        JsonObject movie = new JsonObject();
        for (String k : List.of("stream_id", "name", "added", "category_id", "container_extension")) {
            movie.add(k, vod.get(k));
        }
        return obj("info", vod.get("info"), "movie_data", movie);
    }

    private static JsonObject seriesInfo(JsonObject series) {
        if (series == null) return obj("seasons", new JsonArray(), "info", new JsonArray(), "episodes", new JsonArray());
        JsonObject info = series.deepCopy();
        JsonElement seasons = info.remove("seasons"), episodes = info.remove("episodes");
        return obj("seasons", seasons, "info", info, "episodes", episodes);
    }

    private void stream(HttpExchange ex, String kind, JsonObject account, String id) throws IOException {
        boolean found = switch (kind) {
            case "live" -> find("live_streams", "stream_id", id) != null;
            case "movie" -> find("vod_streams", "stream_id", id) != null;
            default -> episodeExists(id);
        };
        if (account == null || !active(account)) ex.sendResponseHeaders(403, -1);
        else if (!found) ex.sendResponseHeaders(404, -1);
        else send(ex, kind.equals("live") ? "video/mp2t" : "video/mp4", new byte[188]);
    }

    private boolean episodeExists(String id) {
        for (JsonElement series : data.getAsJsonArray("series"))
            for (JsonElement season : series.getAsJsonObject().getAsJsonObject("episodes").asMap().values())
                for (JsonElement episode : season.getAsJsonArray())
                    if (episode.getAsJsonObject().get("id").getAsString().equals(id)) return true;
        return false;
    }

    private JsonObject find(String key, String field, String value) {
        for (JsonElement e : data.getAsJsonArray(key)) {
            if (e.getAsJsonObject().get(field).getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject account(String username, String password) {
        JsonObject a = find("accounts", "username", username);
        return a != null && a.get("password").getAsString().equals(password) ? a : null;
    }

    private static boolean active(JsonObject account) {
        return account.get("status").getAsString().equals("Active");
    }

    /** Builds a JSON object from alternating keys and values (JsonElement, Number or String). */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement j ? j
                    : v instanceof Number n ? new JsonPrimitive(n) : new JsonPrimitive((String) v));
        }
        return o;
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> out = new HashMap<>();
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            out.putIfAbsent(URLDecoder.decode(kv[0], UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : "");
        }
        return out;
    }

    private static void json(HttpExchange ex, JsonElement body) throws IOException {
        send(ex, "application/json; charset=utf-8", body.toString().getBytes(UTF_8));
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, head ? -1 : body.length);
        if (!head) ex.getResponseBody().write(body);
    }
}
