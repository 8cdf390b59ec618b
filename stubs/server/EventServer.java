/*
 * Stands in for the event's web server, which can't be had. It answers the app's requests
 * (every one a form-encoded POST to {server_address}app/NAME.php, every reply JSON with an int
 * "stat", 0 = ok) and serves the files its data names by plain GET, using only the JDK.
 *
 * Run from the repository root:  java stubs/server/EventServer.java [port [data folder]]
 * (port 8765 and folder stubs/server/data by default). Tests start it in-process with
 * EventServer.start(port) and stop it with stop(). It listens on 127.0.0.1 only.
 *
 * Data: data/info.json holds the get_info.php sections, data/accounts.json the registered users
 * and the registration codes, data/files/ the files served under /files/. Everything that
 * requests change (users, profiles, used codes, push ids) lives in memory only.
 */
package eventserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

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
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class EventServer {

    public static final int DEFAULT_PORT = 8765;

    /** The get_info.php sections, named as the app sends their versions and reads them back. */
    static final String[] SECTIONS = { "event_days", "activities", "speakers", "speeches_speakers", "attendants",
            "videos", "sponsors", "companies", "general_info", "places_of_interest", "dates_of_interest", "map_info",
            "links_of_interest", "messages", "app_info", "categories" };

    private static final String[] PROFILE_FIELDS = { "name", "surname", "company", "position", "url", "description" };

    private static final DateTimeFormatter HTTP_DATE =
            DateTimeFormatter.ofPattern("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US).withZone(ZoneOffset.UTC);

    private final Path dataDir;
    private Map<String, Object> info;
    private final Map<String, String> passwords = new HashMap<>();               // e-mail -> password token
    private final Map<String, Map<String, Object>> profiles = new HashMap<>();  // e-mail -> profile
    private final Map<String, Boolean> codes = new LinkedHashMap<>();            // code -> already used
    private final Map<String, String> pushIds = new LinkedHashMap<>();           // push id -> xid
    private int nextPushId;
    private HttpServer http;
    private ExecutorService pool;
    private boolean verbose;

    /** A server whose state is read afresh from the data folder; listen() puts it on a port. */
    public EventServer(Path dataDir) throws IOException {
        this.dataDir = dataDir;
        reset();
    }

    /** Starts a server with a fresh state from stubs/server/data (relative to the current folder). */
    public static EventServer start(int port) throws IOException {
        return start(port, Paths.get("stubs", "server", "data"));
    }

    public static EventServer start(int port, Path dataDir) throws IOException {
        EventServer server = new EventServer(dataDir);
        server.listen(port);
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        Path data = args.length > 1 ? Paths.get(args[1]) : Paths.get("stubs", "server", "data");
        if (!Files.isRegularFile(data.resolve("info.json"))) {
            System.err.println("No " + data.resolve("info.json") + ": run from the repository root or give the data folder.");
            System.exit(2);
        }
        EventServer server = new EventServer(data);
        server.verbose = true;
        server.listen(port);
        System.out.println("Event server on http://127.0.0.1:" + server.getPort() + "/ with data from " + data.toAbsolutePath());
    }

    /** Forgets every registration, profile change, used code and push id: back to the data files. */
    @SuppressWarnings("unchecked")
    public synchronized void reset() throws IOException {
        info = (Map<String, Object>) Json.parse(Files.readString(dataDir.resolve("info.json")));
        Map<String, Object> accounts = (Map<String, Object>) Json.parse(Files.readString(dataDir.resolve("accounts.json")));
        passwords.clear();
        profiles.clear();
        for (Object o : (List<Object>) accounts.get("users")) {
            Map<String, Object> user = (Map<String, Object>) o;
            // "password" is whatever the app sends for the clear password (Credentials.encodePassword).
            String email = key((String) user.get("email"));
            passwords.put(email, (String) user.get("password"));
            profiles.put(email, new LinkedHashMap<>((Map<String, Object>) user.get("profile")));
        }
        codes.clear();
        for (Map.Entry<String, Object> code : ((Map<String, Object>) accounts.get("registration_codes")).entrySet()) {
            codes.put(code.getKey(), (Boolean) code.getValue());
        }
        pushIds.clear();
        nextPushId = 1;
    }

    public synchronized void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "event-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            pool.shutdownNow();
            http = null;
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The push ids handed out and not yet forgotten, each with its xid. */
    public synchronized Map<String, String> getPushIds() {
        return new LinkedHashMap<>(pushIds);
    }

    // ---- HTTP

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        int code = 404;
        try {
            if (path.startsWith("/app/") && path.endsWith(".php")) {
                Map<String, String> params = new HashMap<>();
                form(ex.getRequestURI().getRawQuery(), params);
                try (InputStream in = ex.getRequestBody()) {
                    form(new String(in.readAllBytes(), StandardCharsets.UTF_8), params);
                }
                Map<String, Object> reply = reply(path.substring(5, path.length() - 4), params);
                if (reply != null) {
                    code = 200;
                    String json = Json.write(reply);
                    send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8), -1);
                    log(ex, path, code, json);
                    return;
                }
            } else if (path.startsWith("/files/") && path.substring(7).matches("[A-Za-z0-9_-][A-Za-z0-9._-]*")) {
                Path file = dataDir.resolve("files").resolve(path.substring(7));
                if (Files.isRegularFile(file)) {
                    code = "GET".equals(ex.getRequestMethod()) ? 200 : 405;
                    byte[] body = code == 200 ? Files.readAllBytes(file) : "Only GET\n".getBytes(StandardCharsets.UTF_8);
                    send(ex, code, code == 200 ? contentType(file) : "text/plain", body, Files.getLastModifiedTime(file).toMillis());
                    log(ex, path, code, body.length + " bytes");
                    return;
                }
            }
            send(ex, 404, "text/plain", "Not found\n".getBytes(StandardCharsets.UTF_8), -1);
            log(ex, path, 404, "");
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", ("Server error: " + e + "\n").getBytes(StandardCharsets.UTF_8), -1);
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body, long lastModified) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Date", HTTP_DATE.format(Instant.now()));
        if (lastModified > 0) {
            ex.getResponseHeaders().set("Last-Modified", HTTP_DATE.format(Instant.ofEpochMilli(lastModified)));
        }
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private void log(HttpExchange ex, String path, int code, String what) {
        if (verbose) {
            System.out.println(ex.getRequestMethod() + " " + path + " -> " + code + " " + (what.length() > 160 ? what.substring(0, 160) + "..." : what));
        }
    }

    private static String contentType(Path file) {
        String name = file.getFileName().toString();
        return name.endsWith(".png") ? "image/png" : name.endsWith(".pdf") ? "application/pdf"
                : name.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream";
    }

    /** application/x-www-form-urlencoded, UTF-8; a bare name or an empty value gives null. */
    static void form(String s, Map<String, String> into) {
        if (s == null) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8), value.isEmpty() ? null : value);
        }
    }

    // ---- endpoints

    private synchronized Map<String, Object> reply(String name, Map<String, String> p) {
        switch (name) {
            case "get_info": return getInfo(p);
            case "login": return stat(checkUser(p));
            case "user_registration": return stat(register(p.get("email"), p.get("password"), p.get("code")));
            case "forgotten_password": return stat(passwords.containsKey(key(p.get("email"))) ? 0 : 201);
            case "get_user_profile": return getProfile(p);
            case "update_user_profile": return updateProfile(p);
            case "push_registration": return pushRegistration(p);
            case "push_unregistration": return pushUnregistration(p);
            default: return null;
        }
    }

    /** Each section whose version differs from the one the app sent (-1 = never received, or absent). */
    @SuppressWarnings("unchecked")
    private Map<String, Object> getInfo(Map<String, String> p) {
        Map<String, Object> reply = stat(0);
        for (String section : SECTIONS) {
            Map<String, Object> data = (Map<String, Object>) info.get(section);
            if (data == null) continue;
            long sent;
            try {
                sent = Long.parseLong(p.get(section));
            } catch (NumberFormatException e) {
                sent = -1;
            }
            if (((Number) data.get("version")).longValue() != sent) {
                reply.put(section, serve(data, LocalDate.now()));
            }
        }
        return reply;
    }

    /**
     * A copy of the data as served: {base} becomes this server's address, an "offset" (days from
     * today) becomes "day", "month" and "year", a "timestamp" (seconds from today's local midnight)
     * becomes unix seconds.
     */
    @SuppressWarnings("unchecked")
    private Object serve(Object value, LocalDate today) {
        if (value instanceof String) {
            return ((String) value).replace("{base}", "http://127.0.0.1:" + getPort() + "/");
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object item : (List<Object>) value) list.add(serve(item, today));
            return list;
        }
        if (!(value instanceof Map)) return value;
        Map<String, Object> map = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
            if (e.getKey().equals("offset")) {
                LocalDate day = today.plusDays(((Number) e.getValue()).longValue());
                map.put("day", day.getDayOfMonth());
                map.put("month", day.getMonthValue());
                map.put("year", day.getYear());
            } else if (e.getKey().equals("timestamp")) {
                map.put("timestamp", today.atStartOfDay().plusSeconds(((Number) e.getValue()).longValue())
                        .atZone(ZoneId.systemDefault()).toEpochSecond());
            } else {
                map.put(e.getKey(), serve(e.getValue(), today));
            }
        }
        return map;
    }

    /** 0 for a registered e-mail with its password token, 201 for an unknown e-mail, 202 for a wrong token. */
    private int checkUser(Map<String, String> p) {
        String token = passwords.get(key(p.get("user_email")));
        return token == null ? 201 : token.equals(p.get("user_password")) ? 0 : 202;
    }

    /** The codes of api.ActionResponse: 201 e-mail, 202 password, 203 e-mail taken, 204 code, 205 code used. */
    @SuppressWarnings("unchecked")
    private int register(String email, String password, String code) {
        if (email == null || !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return 201;
        if (password == null) return 202;
        if (passwords.containsKey(key(email))) return 203;
        if (code == null || !codes.containsKey(code.trim())) return 204;
        if (codes.get(code.trim())) return 205;
        codes.put(code.trim(), true);
        passwords.put(key(email), password);
        Map<String, Object> profile = new LinkedHashMap<>();
        for (String field : PROFILE_FIELDS) profile.put(field, null);
        List<Object> categories = (List<Object>) ((Map<String, Object>) info.get("categories")).get("content");
        profile.put("category", ((Map<String, Object>) categories.get(0)).get("id"));
        profiles.put(key(email), profile);
        return 0;
    }

    private Map<String, Object> getProfile(Map<String, String> p) {
        int stat = checkUser(p);
        Map<String, Object> reply = stat(stat);
        if (stat == 0) reply.put("profile", profiles.get(key(p.get("user_email"))));
        return reply;
    }

    /** Stores each field sent (a bare name clears it); "group" sets the category when it names one. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> updateProfile(Map<String, String> p) {
        int stat = checkUser(p);
        if (stat != 0) return stat(stat);
        Map<String, Object> profile = profiles.get(key(p.get("user_email")));
        for (String field : PROFILE_FIELDS) {
            if (p.containsKey(field)) profile.put(field, p.get(field));
        }
        for (Object category : (List<Object>) ((Map<String, Object>) info.get("categories")).get("content")) {
            Object id = ((Map<String, Object>) category).get("id");
            if (String.valueOf(id).equals(p.get("group"))) profile.put("category", id);
        }
        return stat(0);
    }

    /** Hands out a push id for the xid (the one sent or already held by that xid, else a new one). */
    private Map<String, Object> pushRegistration(Map<String, String> p) {
        String xid = p.get("xid");
        if (xid == null) return stat(201);
        int user = p.get("user_email") == null ? 0 : checkUser(p);
        if (user != 0) return stat(user);
        String id = p.get("id");
        if (id == null || !pushIds.containsKey(id)) {
            id = null;
            for (Map.Entry<String, String> e : pushIds.entrySet()) {
                if (e.getValue().equals(xid)) id = e.getKey();
            }
        }
        if (id == null) id = "push-" + nextPushId++;
        pushIds.put(id, xid);
        Map<String, Object> reply = stat(0);
        reply.put("id", id);
        return reply;
    }

    /** Forgets the push id (or the one held by old_xid); one already unknown counts as forgotten. */
    private Map<String, Object> pushUnregistration(Map<String, String> p) {
        String id = p.get("id");
        String oldXid = p.get("old_xid");
        if (id == null && oldXid == null) return stat(201);
        if (id == null || !pushIds.containsKey(id)) {
            for (Map.Entry<String, String> e : pushIds.entrySet()) {
                if (e.getValue().equals(oldXid)) id = e.getKey();
            }
        }
        pushIds.remove(id);
        Map<String, Object> reply = stat(0);
        reply.put("id", id == null ? "" : id);
        return reply;
    }

    private static Map<String, Object> stat(int stat) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("stat", stat);
        return reply;
    }

    private static String key(String email) {
        return email == null ? null : email.trim().toLowerCase(Locale.ROOT);
    }

    // ---- a minimal JSON reader (for the data files) and writer (for the replies)

    static final class Json {
        private final String s;
        private int i;

        private Json(String s) {
            this.s = s;
        }

        static Object parse(String text) {
            Json json = new Json(text);
            Object value = json.value();
            json.skip();
            if (json.i != text.length()) throw json.error();
            return value;
        }

        private Object value() {
            skip();
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> map = new LinkedHashMap<>();
                i++;
                skip();
                if (s.charAt(i) == '}') { i++; return map; }
                do {
                    skip();
                    String name = string();
                    skip();
                    expect(':');
                    map.put(name, value());
                    skip();
                } while (s.charAt(i++) == ',');
                if (s.charAt(i - 1) != '}') throw error();
                return map;
            }
            if (c == '[') {
                List<Object> list = new ArrayList<>();
                i++;
                skip();
                if (s.charAt(i) == ']') { i++; return list; }
                do {
                    list.add(value());
                    skip();
                } while (s.charAt(i++) == ',');
                if (s.charAt(i - 1) != ']') throw error();
                return list;
            }
            if (c == '"') return string();
            for (String word : new String[] { "true", "false", "null" }) {
                if (s.startsWith(word, i)) {
                    i += word.length();
                    return word.equals("null") ? null : Boolean.valueOf(word);
                }
            }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            String number = s.substring(start, i);
            if (number.isEmpty()) throw error();
            return number.matches("-?\\d+") ? (Object) Long.valueOf(number) : (Object) Double.valueOf(number);
        }

        private String string() {
            expect('"');
            StringBuilder b = new StringBuilder();
            for (char c; (c = s.charAt(i++)) != '"'; ) {
                if (c != '\\') { b.append(c); continue; }
                c = s.charAt(i++);
                switch (c) {
                    case 'n': b.append('\n'); break;
                    case 't': b.append('\t'); break;
                    case 'r': b.append('\r'); break;
                    case 'b': b.append('\b'); break;
                    case 'f': b.append('\f'); break;
                    case 'u': b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                    default: b.append(c);
                }
            }
            return b.toString();
        }

        private void skip() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }

        private void expect(char c) {
            if (s.charAt(i++) != c) throw error();
        }

        private IllegalArgumentException error() {
            return new IllegalArgumentException("Bad JSON near character " + i);
        }

        /** Plain ASCII out (other characters as \\uXXXX), so any reader's charset decodes it. */
        @SuppressWarnings("unchecked")
        static String write(Object value) {
            StringBuilder b = new StringBuilder();
            if (value == null || value instanceof Number || value instanceof Boolean) {
                b.append(value);
            } else if (value instanceof Map) {
                b.append('{');
                for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
                    if (b.length() > 1) b.append(',');
                    b.append(write(e.getKey())).append(':').append(write(e.getValue()));
                }
                b.append('}');
            } else if (value instanceof List) {
                b.append('[');
                for (Object item : (List<Object>) value) {
                    if (b.length() > 1) b.append(',');
                    b.append(write(item));
                }
                b.append(']');
            } else {
                b.append('"');
                for (char c : value.toString().toCharArray()) {
                    if (c == '"' || c == '\\') b.append('\\').append(c);
                    else if (c < 0x20 || c > 0x7e) b.append(String.format("\\u%04x", (int) c));
                    else b.append(c);
                }
                b.append('"');
            }
            return b.toString();
        }
    }
}
