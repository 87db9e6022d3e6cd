/*
 * Serves the player API with its media paths and the panel's api endpoints from one data map that
 * tests can change while the server runs. list and deviceLogins hand out that map's live entries
 * and create missing ones. Every request passes through handle, which turns a RuntimeException
 * into a 500 carrying the exception text. route records the path and query in requests, then
 * merges a POST body into the query map: a JSON object only adds keys the query lacks, while a
 * form body overrides them. It then picks a handler by path, and handlers put the bound port into
 * {self} when they answer.
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * STAND-IN for the two outside servers the app talks to, which can't be had here (JDK only):
 * - the IPTV server (Xtream-style player API at /player_api.php and media at /live|movie|series/user/pass/id.ext);
 * - the panel server (api/*.php: server list, test login, notice bar, expiry alert, update, logo, sport page,
 *   and the device login mirror: sync_device_login.php stores a login per device id, get_device_credentials.php
 *   answers it, else the device's entry in the data's device_credentials, else status "none").
 * It answers from a JSON data file (stubs/data.json): checks credentials, gives each account its own user_info,
 * filters by category_id, finds a series' episodes, serves small media files, a logo image and an APK file.
 * "{self}" in the data stands for this server's own base URL. It listens on 127.0.0.1 only.
 * Run: java stubs/src/stub/IptvPanelStub.java [port] [data.json]
 */
public final class IptvPanelStub {
    public final Map<String, Object> data;
    /** Paths (with query) of every request, oldest first: tests read what the app asked for. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public IptvPanelStub(int port, Map<String, Object> data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static IptvPanelStub start(int port, Path dataFile) throws IOException {
        @SuppressWarnings("unchecked")
        Map<String, Object> data = (Map<String, Object>) Json.parse(Files.readString(dataFile));
        return new IptvPanelStub(port, data);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path file = Paths.get(args.length > 1 ? args[1] : "stubs/data.json");
        IptvPanelStub stub = start(port, file);
        System.out.println("stub listening on " + stub.baseUrl());
    }

    public int port() { return server.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() { server.stop(0); }

    private void handle(HttpExchange ex) throws IOException {
        try {
            route(ex);
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void route(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String raw = ex.getRequestURI().getRawQuery();
        requests.add(raw == null ? path : path + "?" + raw);
        Map<String, String> q = query(raw);
        if (ex.getRequestMethod().equals("POST")) {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (body.trim().startsWith("{")) {
                for (Map.Entry<String, Object> e : map(Json.parse(body)).entrySet()) q.putIfAbsent(e.getKey(), String.valueOf(e.getValue()));
            } else q.putAll(query(body));
        }
        if (path.endsWith("/player_api.php")) { json(ex, 200, playerApi(q)); return; }
        String[] seg = path.substring(1).split("/");
        if (seg.length == 4 && (seg[0].equals("live") || seg[0].equals("movie") || seg[0].equals("series"))) { media(ex, seg); return; }
        switch (path) {
            case "/api/getstudiolivecode.php": json(ex, 200, self(data.get("iptv_urls"))); break;
            case "/api/chatbot.php": json(ex, 200, chatbot()); break;
            case "/api/sync_device_login.php": json(ex, 200, syncDeviceLogin(q)); break;
            case "/api/get_device_credentials.php": json(ex, 200, deviceCredentials(q.get("device_id"))); break;
            case "/api/studiolivecode_barra_aviso_api.php": json(ex, 200, self(data.get("notice"))); break;
            case "/api/panelvendor_alerta_api.php": json(ex, 200, self(data.get("alert"))); break;
            case "/api/StudioLiveCodeUpdate.php": json(ex, 200, update(q)); break;
            case "/api/get_logo_acmepanel.php": json(ex, 200, self(data.get("logo"))); break;
            case "/api/sport.php": send(ex, 200, "text/html; charset=utf-8", String.valueOf(data.get("sport_html")).getBytes(StandardCharsets.UTF_8)); break;
            case "/downloads/update.apk": send(ex, 200, "application/vnd.android.package-archive", apk()); break;
            default:
                if (path.startsWith("/public/images/logo.")) send(ex, 200, "image/png", png(0x1565C0));
                else send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---- IPTV player API ----

    private Object playerApi(Map<String, String> q) {
        Map<String, Object> account = account(q.get("username"), q.get("password"));
        String action = q.getOrDefault("action", "");
        if (action.isEmpty() || action.equals("get_user_info")) {
            if (account == null) return mapOf("user_info", mapOf("auth", 0));
            Map<String, Object> info = new LinkedHashMap<>(account);
            info.put("auth", 1);
            return mapOf("user_info", info, "server_info", mapOf("url", "127.0.0.1", "port", String.valueOf(port()),
                    "server_protocol", "http", "timestamp_now", System.currentTimeMillis() / 1000));
        }
        if (account == null) return new ArrayList<>();
        switch (action) {
            case "get_live_categories": return list("live_categories");
            case "get_vod_categories": return list("vod_categories");
            case "get_series_categories": return list("series_categories");
            case "get_live_streams": return byCategory("live_streams", q.get("category_id"));
            case "get_vod_streams": return byCategory("vod_streams", q.get("category_id"));
            case "get_series": return byCategory("series", q.get("category_id"));
            case "get_series_info": return seriesInfo(q.get("series_id"));
            case "get_vod_info": return vodInfo(q.get("vod_id"));
            case "get_short_epg": return shortEpg(q.get("stream_id"), q.get("limit"));
            default: return new ArrayList<>();
        }
    }

    private Map<String, Object> account(String user, String pass) {
        if (user == null || pass == null) return null;
        for (Object o : list("accounts")) {
            Map<String, Object> a = map(o);
            if (user.equals(a.get("username")) && pass.equals(a.get("password"))) return a;
        }
        return null;
    }

    private List<Object> byCategory(String key, String categoryId) {
        List<Object> out = new ArrayList<>();
        for (Object o : list(key)) {
            if (categoryId == null || categoryId.isEmpty() || categoryId.equals(String.valueOf(map(o).get("category_id")))) out.add(o);
        }
        return out;
    }

    private Object seriesInfo(String seriesId) {
        Map<String, Object> series = find("series", "series_id", seriesId);
        if (series == null) return mapOf("info", new LinkedHashMap<>(), "episodes", new LinkedHashMap<>());
        Map<String, Object> episodes = new TreeMap<>(Comparator.comparingInt(Integer::parseInt));
        List<Object> seasons = new ArrayList<>();
        for (Object o : list("episodes")) {
            Map<String, Object> e = map(o);
            if (!seriesId.equals(String.valueOf(e.get("series_id")))) continue;
            String season = String.valueOf(e.get("season"));
            if (!episodes.containsKey(season)) seasons.add(mapOf("season_number", Integer.parseInt(season), "name", "Temporada " + season));
            @SuppressWarnings("unchecked")
            List<Object> l = (List<Object>) episodes.computeIfAbsent(season, k -> new ArrayList<>());
            l.add(e);
        }
        return mapOf("seasons", seasons, "info", series, "episodes", episodes);
    }

    private Object vodInfo(String vodId) {
        Map<String, Object> vod = find("vod_streams", "stream_id", vodId);
        if (vod == null) return mapOf("info", new ArrayList<>(), "movie_data", new ArrayList<>());
        Map<String, Object> info = new LinkedHashMap<>(map(vod.getOrDefault("info", new LinkedHashMap<>())));
        info.putIfAbsent("name", vod.get("name"));
        info.putIfAbsent("movie_image", vod.get("stream_icon"));
        Map<String, Object> movie = mapOf("stream_id", vod.get("stream_id"), "name", vod.get("name"),
                "container_extension", vod.get("container_extension"), "category_id", vod.get("category_id"), "year", vod.get("year"));
        return mapOf("info", info, "movie_data", movie);
    }

    /** Programmes of one channel, laid out back to back from the data's offsets (minutes from now); titles Base64 as the real API sends them. */
    private Object shortEpg(String streamId, String limit) {
        List<Object> out = new ArrayList<>();
        long now = System.currentTimeMillis() / 1000;
        int max = limit == null || limit.isEmpty() ? Integer.MAX_VALUE : Integer.parseInt(limit);
        for (Object o : list("epg")) {
            Map<String, Object> e = map(o);
            if (!String.valueOf(e.get("stream_id")).equals(streamId) || out.size() >= max) continue;
            long start = now + num(e.get("start_offset_min")) * 60, stop = start + num(e.get("duration_min")) * 60;
            Base64.Encoder b64 = Base64.getEncoder();
            out.add(mapOf("id", String.valueOf(out.size() + 1), "epg_id", streamId,
                    "title", b64.encodeToString(String.valueOf(e.get("title")).getBytes(StandardCharsets.UTF_8)),
                    "description", b64.encodeToString(String.valueOf(e.getOrDefault("description", "")).getBytes(StandardCharsets.UTF_8)),
                    "start_timestamp", String.valueOf(start), "stop_timestamp", String.valueOf(stop)));
        }
        return mapOf("epg_listings", out);
    }

    /** /live|movie|series/user/pass/id.ext: the account must be valid and the item must exist. */
    private void media(HttpExchange ex, String[] seg) throws IOException {
        Map<String, Object> account = account(seg[1], seg[2]);
        int dot = seg[3].lastIndexOf('.');
        String id = dot < 0 ? seg[3] : seg[3].substring(0, dot), ext = dot < 0 ? "" : seg[3].substring(dot + 1);
        String key = seg[0].equals("live") ? "live_streams" : seg[0].equals("movie") ? "vod_streams" : "episodes";
        Map<String, Object> item = find(key, seg[0].equals("series") ? "id" : "stream_id", id);
        if (account == null || !"Active".equals(account.get("status"))) { send(ex, 403, "text/plain", "forbidden".getBytes(StandardCharsets.UTF_8)); return; }
        if (item == null) { send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8)); return; }
        if (ext.equals("m3u8")) {
            String playlist = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n#EXT-X-MEDIA-SEQUENCE:0\n#EXTINF:2.0,\n" + id + ".ts\n";
            send(ex, 200, "application/vnd.apple.mpegurl", playlist.getBytes(StandardCharsets.UTF_8));
        } else {
            // A few empty MPEG-TS packets: small media bytes for the player to fetch.
            byte[] ts = new byte[188 * 8];
            for (int i = 0; i < ts.length; i += 188) { ts[i] = 0x47; ts[i + 1] = 0x1f; ts[i + 2] = (byte) 0xff; ts[i + 3] = 0x10; }
            send(ex, 200, ext.equals("ts") ? "video/mp2t" : "video/" + ext, ts);
        }
    }

    // ---- panel ----

    private Object chatbot() {
        Map<String, Object> t = map(data.get("test_account"));
        String self = baseUrl().replaceAll("/$", "");
        return mapOf("username", t.get("username"), "password", t.get("password"),
                "iptv_url", self + "/get.php?username=" + t.get("username") + "&password=" + t.get("password") + "&type=m3u_plus",
                "dns_utilizado", self);
    }

    /** Keeps the synced login under its device id, in place of any entry the data gave that device. */
    private Object syncDeviceLogin(Map<String, String> q) {
        String device = q.get("device_id");
        if (device == null || device.isEmpty()) return mapOf("status", "error");
        deviceLogins().put(device, mapOf("server_url", q.get("server_url"), "username", q.get("username"),
                "password", q.get("password"), "exp_date", q.get("exp_date")));
        return mapOf("status", "ok");
    }

    private Object deviceCredentials(String device) {
        Object held = device == null ? null : deviceLogins().get(device);
        if (held == null) return mapOf("status", "none");
        Map<String, Object> out = mapOf("status", "ok");
        out.putAll(map(self(held)));
        return out;
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> deviceLogins() { return (Map<String, Object>) data.computeIfAbsent("device_credentials", k -> new LinkedHashMap<>()); }

    private Object update(Map<String, String> q) {
        Map<String, Object> u = new LinkedHashMap<>(map(self(data.get("update"))));
        if (!Objects.equals(q.get("packageName"), u.get("packageName"))) return mapOf("enabled", false);
        u.remove("packageName");
        return u;
    }

    /**
     * The package is a zip holding only a plain-text AndroidManifest.xml, while a real APK carries
     * a compiled binary manifest, dex code and a signature, so Android's package installer would
     * refuse this file.
     */
    private static byte[] apk() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write("<manifest package=\"com.cydetec.app\"/>".getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    private static byte[] png(int rgb) throws IOException {
        BufferedImage img = new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 32; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---- helpers ----

    private Object self(Object o) {
        if (o instanceof String) return ((String) o).replace("{self}", baseUrl());
        if (o instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : map(o).entrySet()) m.put(e.getKey(), self(e.getValue()));
            return m;
        }
        if (o instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object x : (List<?>) o) l.add(self(x));
            return l;
        }
        return o;
    }

    private Map<String, Object> find(String key, String field, String value) {
        for (Object o : list(key)) if (String.valueOf(map(o).get(field)).equals(value)) return map(o);
        return null;
    }

    @SuppressWarnings("unchecked")
    public List<Object> list(String key) { return (List<Object>) data.computeIfAbsent(key, k -> new ArrayList<>()); }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object o) { return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>(); }

    private static long num(Object o) { return o instanceof Number ? ((Number) o).longValue() : Long.parseLong(String.valueOf(o)); }

    private static Map<String, Object> mapOf(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String p : raw.split("&")) {
            int i = p.indexOf('=');
            String k = i < 0 ? p : p.substring(0, i), v = i < 0 ? "" : p.substring(i + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    private static void json(HttpExchange ex, int code, Object body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", Json.write(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    /** Just enough JSON for the data file and the answers: objects, arrays, strings, numbers, booleans, null. */
    static final class Json {
        private final String s;
        private int i;

        private Json(String s) { this.s = s; }

        static Object parse(String text) {
            Json j = new Json(text);
            Object v = j.value();
            j.ws();
            if (j.i != text.length()) throw new IllegalArgumentException("trailing JSON at " + j.i);
            return v;
        }

        private void ws() { while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++; }

        private Object value() {
            ws();
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                i++; ws();
                if (s.charAt(i) == '}') { i++; return m; }
                while (true) {
                    ws(); String k = string(); ws(); expect(':');
                    m.put(k, value()); ws();
                    if (s.charAt(i++) == '}') return m;
                }
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>();
                i++; ws();
                if (s.charAt(i) == ']') { i++; return l; }
                while (true) {
                    l.add(value()); ws();
                    if (s.charAt(i++) == ']') return l;
                }
            }
            if (c == '"') return string();
            if (s.startsWith("true", i)) { i += 4; return true; }
            if (s.startsWith("false", i)) { i += 5; return false; }
            if (s.startsWith("null", i)) { i += 4; return null; }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            String n = s.substring(start, i);
            if (n.isEmpty()) throw new IllegalArgumentException("bad JSON at " + start);
            return n.contains(".") || n.contains("e") || n.contains("E") ? (Object) Double.parseDouble(n) : (Object) Long.parseLong(n);
        }

        private void expect(char c) { if (s.charAt(i++) != c) throw new IllegalArgumentException("expected " + c + " at " + (i - 1)); }

        private String string() {
            expect('"');
            StringBuilder b = new StringBuilder();
            while (true) {
                char c = s.charAt(i++);
                if (c == '"') return b.toString();
                if (c != '\\') { b.append(c); continue; }
                char e = s.charAt(i++);
                switch (e) {
                    case 'n': b.append('\n'); break;
                    case 't': b.append('\t'); break;
                    case 'r': b.append('\r'); break;
                    case 'b': b.append('\b'); break;
                    case 'f': b.append('\f'); break;
                    case 'u': b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                    default: b.append(e);
                }
            }
        }

        static String write(Object o) {
            StringBuilder b = new StringBuilder();
            write(o, b);
            return b.toString();
        }

        private static void write(Object o, StringBuilder b) {
            if (o == null) b.append("null");
            else if (o instanceof Map) {
                b.append('{');
                boolean first = true;
                for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                    if (!first) b.append(',');
                    first = false;
                    write(String.valueOf(e.getKey()), b);
                    b.append(':');
                    write(e.getValue(), b);
                }
                b.append('}');
            } else if (o instanceof List) {
                b.append('[');
                for (int k = 0; k < ((List<?>) o).size(); k++) {
                    if (k > 0) b.append(',');
                    write(((List<?>) o).get(k), b);
                }
                b.append(']');
            } else if (o instanceof String) {
                b.append('"');
                for (char c : ((String) o).toCharArray()) {
                    if (c == '"' || c == '\\') b.append('\\').append(c);
                    else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                    else b.append(c);
                }
                b.append('"');
            } else if (o instanceof Double && ((Double) o) == Math.rint((Double) o) && !((Double) o).isInfinite()) {
                b.append(o);
            } else b.append(o);
        }
    }
}
