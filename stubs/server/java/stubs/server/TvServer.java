// Stand-in for the app's TV backend, which can't be had: a small HTTP server on 127.0.0.1 for api.TvApi, LoginApi, ProfileApi and CommentApi.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves under {@code /tvonline/v1/}. Channels, banners and their URLs come from {@code tv.json} in the data directory
 * (system property {@code tvonline.stubs.data}, default {@code stubs/server/data}); {@code {base}} in that file stands for
 * {@link #baseUrl()}. Users, login codes, avatars, comments and reports live in memory.
 *
 * <p>The app sends several calls' values in another order than the interfaces' parameter names say; the form fields are
 * named after the parameters, and this server reads each field as the value the app actually puts there:
 * <ul>
 *   <li>{@code tv/report}: token = phone, episodeId = channel name, reportType = channel id, description = stream URL,
 *       phone = icon URL;</li>
 *   <li>{@code profile/name}: firstName = phone, lastName = the new name;</li>
 *   <li>{@code comments/mine}: token = phone;</li>
 *   <li>{@code comments/send}: token = channel id, episodeId = phone, comment = rating, parentId = the comment text.</li>
 * </ul>
 */
public final class TvServer {
    /**
     * Loads the channel sections of tv.json once in the constructor and indexes every channel by
     * id and section, then answers each request through one handler that dispatches on method and
     * path. GETs read that loaded data (home rows, paged sections, search), the in-memory
     * comments, a generated HLS playlist, and image or avatar bytes. POSTs decode a URL-encoded
     * form (a JSON body for avatars) and change the in-memory users, login codes, comments and
     * reports. Exchanges run on a cached thread pool, so that state is held in concurrent maps,
     * copy-on-write lists, atomic counters and volatile fields. The port, and so the base URL, is
     * fixed before tv.json is read, because its {base} placeholders are replaced with that URL.
     */
    private static final String PREFIX = "/tvonline/v1/";
    /**
     * Both the keys of the channel arrays in tv.json and the order of tv/all and search results;
     * each must exist in tv.json, or construction fails with a NullPointerException when the
     * missing array is iterated.
     */
    private static final String[] SECTIONS =
            {"TV_GLOBAL", "TV_SATELLITE", "TV_PROVINCIAL", "TV_EXCLUSIVE", "TV_RADIO", "TV_INTERNATIONAL"};
    /** The home rows show five channels each; the adapters put their "more" card at a fixed position after them. */
    private static final int HOME_ROW = 5;
    /**
     * Segments listed in each playlist; at one second per segment the player sees a three-second
     * live window.
     */
    private static final int WINDOW = 3;
    /**
     * Matched against the path after PREFIX: "live/ch1.m3u8" gives channel id "ch1".
     */
    private static final Pattern PLAYLIST = Pattern.compile("live/([^/]+)\\.m3u8");
    /**
     * "live/ch1/42.ts" gives channel "ch1" and segment number 42; the number is only checked to be
     * digits, since every segment is the same clip.
     */
    private static final Pattern SEGMENT = Pattern.compile("live/([^/]+)/(\\d+)\\.ts");
    /**
     * The name allows word characters, dots and dashes but no slash, so it always resolves to a
     * file directly inside the img folder.
     */
    private static final Pattern IMAGE = Pattern.compile("media/img/([\\w.-]+\\.(png|svg))");
    private static final Pattern AVATAR = Pattern.compile("media/avatar/(\\d+)\\.jpg");

    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Path dataDir;
    private final String baseUrl;
    private final JsonObject data;
    /**
     * Channel id to channel object, across all sections; if two sections share an id, the later
     * section in SECTIONS wins here and in sectionOf.
     */
    private final Map<String, JsonObject> channels = new HashMap<>();
    private final Map<String, String> sectionOf = new HashMap<>();
    /**
     * The one clip served for every segment number of every channel.
     */
    private final byte[] segment;
    /**
     * Origin of the playlist clock: the media sequence counts whole seconds since construction.
     */
    private final long startMillis = System.currentTimeMillis();

    /**
     * Keyed by phone; entries are made on first use by user() and never removed.
     */
    private final Map<String, User> users = new ConcurrentHashMap<>();
    /**
     * The latest code sent to each phone; each send-phone call overwrites the one before.
     */
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<Integer, byte[]> avatars = new ConcurrentHashMap<>();
    /**
     * Avatar ids start at 1 and each upload gets a new one, so an old avatar URL keeps serving its
     * old image.
     */
    private final AtomicInteger avatarCount = new AtomicInteger();
    private final List<Comment> comments = new CopyOnWriteArrayList<>();
    private final AtomicInteger commentCount = new AtomicInteger();
    private final List<Report> reports = new CopyOnWriteArrayList<>();

    /**
     * Name and avatar are volatile because different handler threads change and read them; since
     * is the ISO day the phone was first seen.
     */
    static final class User {
        volatile String name;
        volatile String avatar;
        final String since = LocalDate.now().toString();

        User(String name, String avatar) {
            this.name = name;
            this.avatar = avatar;
        }
    }

    /**
     * Holds the poster's name and avatar as they were when posted, so later profile changes leave
     * older comments unchanged.
     */
    record Comment(String id, String channelId, String phone, String name, String avatar, String rating, String comment,
                   String date) {
    }

    /**
     * Fields are named for what the app actually sends, after the swapped form fields described
     * above.
     */
    record Report(String phone, String channelName, String channelId, String url, String icon) {
    }

    private TvServer(int port) throws IOException {
        dataDir = Path.of(System.getProperty("tvonline.stubs.data", "stubs/server/data"));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + PREFIX;
        // The {base} substitution is plain text replacement on the whole file, made before
        // parsing.
        data = JsonParser.parseString(Files.readString(dataDir.resolve("tv.json")).replace("{base}", baseUrl))
                .getAsJsonObject();
        for (String section : SECTIONS) {
            for (JsonElement channel : data.getAsJsonArray(section)) {
                String id = channel.getAsJsonObject().get("id").getAsString();
                channels.put(id, channel.getAsJsonObject());
                sectionOf.put(id, section);
            }
        }
        // A missing segment.ts, like a missing tv.json, makes the constructor throw IOException.
        segment = Files.readAllBytes(dataDir.resolve("segment.ts"));
        // The context catches every path under PREFIX, which is why handle can strip PREFIX
        // without checking.
        server.createContext(PREFIX, this::handle);
        server.setExecutor(executor);
    }

    /** Starts a server on 127.0.0.1; port 0 takes any free port. */
    public static TvServer start(int port) throws IOException {
        TvServer tvServer = new TvServer(port);
        tvServer.server.start();
        return tvServer;
    }

    /** The URL the app's Retrofit base URL should be, e.g. {@code http://127.0.0.1:8080/tvonline/v1/}. */
    public String baseUrl() {
        return baseUrl;
    }

    /**
     * No grace period is given to running exchanges, and shutdownNow interrupts any handler still
     * running.
     */
    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        TvServer tvServer = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(tvServer.baseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            // For example "/tvonline/v1/tv/all" becomes "tv/all".
            String path = exchange.getRequestURI().getPath().substring(PREFIX.length());
            String method = exchange.getRequestMethod();
            Map<String, String> query = decode(exchange.getRequestURI().getRawQuery());
            Matcher m;
            if (method.equals("GET")) {
                if (path.equals("tv/all")) {
                    json(exchange, allData());
                } else if (path.equals("tv/page")) {
                    // The section name comes in the parameter named "query"; an unknown or missing
                    // section gives an empty list, which pages to [].
                    String state = query.getOrDefault("query", "");
                    List<JsonElement> list = new ArrayList<>();
                    if (List.of(SECTIONS).contains(state)) {
                        data.getAsJsonArray(state).forEach(list::add);
                    }
                    page(exchange, list, query);
                } else if (path.equals("tv/search")) {
                    // An empty search matches every channel, since every string contains "".
                    String search = query.getOrDefault("search", "").toLowerCase(Locale.ROOT);
                    List<JsonElement> list = new ArrayList<>();
                    for (String section : SECTIONS) {
                        for (JsonElement channel : data.getAsJsonArray(section)) {
                            JsonObject c = channel.getAsJsonObject();
                            // A channel without a name or description throws here, and the catch
                            // below answers 500.
                            if (c.get("name").getAsString().toLowerCase(Locale.ROOT).contains(search)
                                    || c.get("description").getAsString().toLowerCase(Locale.ROOT).contains(search)) {
                                list.add(c);
                            }
                        }
                    }
                    page(exchange, list, query);
                } else if (path.equals("comments")) {
                    // The channel id comes in episodeId; when it is missing, nothing equals null
                    // and the list is empty.
                    String channelId = query.get("episodeId");
                    List<Map<String, Object>> list = new ArrayList<>();
                    for (Comment c : comments) {
                        if (c.channelId().equals(channelId)) {
                            list.add(fields("id", c.id(), "name", c.name(), "date", c.date(), "avatar", c.avatar(),
                                    "rating", c.rating(), "comment", c.comment()));
                        }
                    }
                    json(exchange, list);
                } else if (path.equals("comments/mine")) {
                    String phone = query.get("token");
                    List<Map<String, Object>> list = new ArrayList<>();
                    for (Comment c : comments) {
                        if (c.phone().equals(phone)) {
                            // Never null, because comments/send stores comments only for known
                            // channel ids.
                            JsonObject channel = channels.get(c.channelId());
                            list.add(fields("state", sectionOf.get(c.channelId()),
                                    "image", channel.get("image").getAsString(), "name", channel.get("name").getAsString(),
                                    "comment", c.comment(), "rating", c.rating()));
                        }
                    }
                    json(exchange, list);
                } else if ((m = PLAYLIST.matcher(path)).matches() && channels.containsKey(m.group(1))) {
                    send(exchange, 200, "application/vnd.apple.mpegurl", playlist(m.group(1)));
                } else if ((m = SEGMENT.matcher(path)).matches() && channels.containsKey(m.group(1))) {
                    send(exchange, 200, "video/mp2t", segment);
                } else if ((m = IMAGE.matcher(path)).matches() && Files.isRegularFile(dataDir.resolve("img").resolve(m.group(1)))) {
                    send(exchange, 200, m.group(2).equals("svg") ? "image/svg+xml" : "image/png",
                            Files.readAllBytes(dataDir.resolve("img").resolve(m.group(1))));
                } else if ((m = AVATAR.matcher(path)).matches() && avatars.containsKey(Integer.valueOf(m.group(1)))) {
                    send(exchange, 200, "image/jpeg", avatars.get(Integer.valueOf(m.group(1))));
                } else {
                    error(exchange, 404, "not found");
                }
            } else if (method.equals("POST")) {
                // The avatar body is JSON rather than a form, so it is handled before the body is
                // read as a form below.
                if (path.equals("profile/avatar")) {
                    avatar(exchange);
                    return;
                }
                Map<String, String> form = decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                if (path.equals("login/send-phone")) {
                    String phone = form.getOrDefault("phone", "").trim();
                    if (phone.isEmpty()) {
                        error(exchange, 400, "phone is required");
                        return;
                    }
                    // Always five digits: nextInt(90000) gives 0 to 89999, so the code runs from
                    // 10000 to 99999.
                    String code = String.valueOf(10000 + random.nextInt(90000));
                    codes.put(phone, code);
                    // Requesting a code is also what registers a new phone, with a default name
                    // and avatar.
                    User user = user(phone);
                    json(exchange, fields("date", user.since, "code", code, "phone", phone,
                            "name", user.name, "avatar", user.avatar));
                } else if (path.equals("profile/name")) {
                    // A missing firstName gives "", which makes and renames a user keyed by the
                    // empty phone.
                    String phone = form.getOrDefault("firstName", "");
                    String name = form.getOrDefault("lastName", "").trim();
                    if (name.isEmpty()) {
                        error(exchange, 400, "name is required");
                        return;
                    }
                    User user = user(phone);
                    user.name = name;
                    json(exchange, fields("name", user.name, "avatar", user.avatar));
                } else if (path.equals("comments/send")) {
                    String channelId = form.getOrDefault("token", "");
                    String phone = form.getOrDefault("episodeId", "");
                    String rating = form.getOrDefault("comment", "0");
                    String text = form.getOrDefault("parentId", "").trim();
                    // An empty comment is answered with HTTP 200 and state EMPTY rather than an
                    // error status, and it is checked before the channel.
                    if (text.isEmpty()) {
                        json(exchange, fields("state", "EMPTY", "message", "The comment is empty"));
                    } else if (!channels.containsKey(channelId)) {
                        json(exchange, fields("state", "ERROR", "message", "Unknown channel"));
                    } else {
                        // An unknown phone gets a default user here, so its name and avatar are
                        // known when the comment is stored.
                        User user = user(phone);
                        comments.add(new Comment(String.valueOf(commentCount.incrementAndGet()), channelId, phone, user.name,
                                user.avatar, rating, text, LocalDate.now().toString()));
                        json(exchange, fields("state", "OK", "message", "Your comment was saved"));
                    }
                } else if (path.equals("tv/report")) {
                    // Nothing is checked: missing fields are stored as null.
                    reports.add(new Report(form.get("token"), form.get("episodeId"), form.get("reportType"),
                            form.get("description"), form.get("phone")));
                    json(exchange, fields("state", "OK", "message", "Your report was received"));
                } else {
                    error(exchange, 404, "not found");
                }
            } else {
                error(exchange, 405, "method not allowed");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            error(exchange, 500, String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    /**
     * BANNER is passed through whole, and each section is cut to its first HOME_ROW channels; a
     * section of 3 channels gives a row of 3.
     */
    private JsonObject allData() {
        JsonObject all = new JsonObject();
        all.add("BANNER", data.getAsJsonArray("BANNER"));
        for (String section : SECTIONS) {
            JsonArray row = new JsonArray();
            JsonArray channelsOfSection = data.getAsJsonArray(section);
            for (int i = 0; i < Math.min(HOME_ROW, channelsOfSection.size()); i++) {
                row.add(channelsOfSection.get(i));
            }
            all.add(section, row);
        }
        return all;
    }

    /** Pages are 1-based; a page past the end is an empty list. */
    private void page(HttpExchange exchange, List<JsonElement> list, Map<String, String> query) throws IOException {
        int page;
        int limit;
        try {
            page = Integer.parseInt(query.getOrDefault("page", "1"));
            limit = Integer.parseInt(query.getOrDefault("limit", "5"));
        } catch (NumberFormatException e) {
            error(exchange, 400, "page and limit must be numbers");
            return;
        }
        if (page < 1 || limit < 1) {
            error(exchange, 400, "page and limit start at 1");
            return;
        }
        long from = (long) (page - 1) * limit;
        json(exchange, from >= list.size() ? List.of() : list.subList((int) from, (int) Math.min(list.size(), from + limit)));
    }

    /** A live sliding window of one-second segments; each segment is the same clip, so each starts a discontinuity. */
    private String playlist(String channelId) {
        long sequence = (System.currentTimeMillis() - startMillis) / 1000;
        StringBuilder m3u8 = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:1\n")
                .append("#EXT-X-MEDIA-SEQUENCE:").append(sequence).append('\n')
                .append("#EXT-X-DISCONTINUITY-SEQUENCE:").append(sequence).append('\n');
        for (long n = sequence; n < sequence + WINDOW; n++) {
            m3u8.append("#EXT-X-DISCONTINUITY\n#EXTINF:1.0,\n").append(channelId).append('/').append(n).append(".ts\n");
        }
        return m3u8.toString();
    }

    /** The body is {"image": base64 JPEG (may hold line breaks), "phone": ...}. */
    private void avatar(HttpExchange exchange) throws IOException {
        JsonObject body;
        byte[] jpeg;
        try (InputStream in = exchange.getRequestBody()) {
            body = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            jpeg = Base64.getMimeDecoder().decode(body.get("image").getAsString());
        } catch (RuntimeException e) {
            error(exchange, 400, "a JSON body with a base64 image is required");
            return;
        }
        if (jpeg.length == 0 || !body.has("phone")) {
            error(exchange, 400, "image and phone are required");
            return;
        }
        int id = avatarCount.incrementAndGet();
        avatars.put(id, jpeg);
        User user = user(body.get("phone").getAsString());
        // The new URL points at the AVATAR path, which serves these bytes from memory.
        user.avatar = baseUrl + "media/avatar/" + id + ".jpg";
        json(exchange, fields("name", user.name, "avatar", user.avatar));
    }

    /**
     * The default name is "Viewer " plus the last four characters of the phone, so "5551234567"
     * gives "Viewer 4567" and a shorter phone is used whole. computeIfAbsent on the
     * ConcurrentHashMap makes concurrent first requests share one User.
     */
    private User user(String phone) {
        return users.computeIfAbsent(phone, p -> new User(
                "Viewer " + p.substring(Math.max(0, p.length() - 4)), baseUrl + "media/img/avatar.png"));
    }

    /**
     * Takes alternating keys and values; the LinkedHashMap keeps their order as the JSON key
     * order. An odd count throws, which handle answers with 500.
     */
    private static Map<String, Object> fields(Object... keysAndValues) {
        Map<String, Object> fields = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            fields.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return fields;
    }

    /**
     * "a=1&b" gives a = "1" and b = ""; a repeated key keeps its last value, and URLDecoder turns
     * + into a space.
     */
    private static Map<String, String> decode(String encoded) {
        Map<String, String> values = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return values;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            values.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return values;
    }

    /**
     * Always HTTP 200; failures go through error instead.
     */
    private void json(HttpExchange exchange, Object body) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", gson.toJson(body));
    }

    private void error(HttpExchange exchange, int status, String message) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", gson.toJson(fields("error", message)));
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        send(exchange, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The length is sent up front, and closing the body stream completes the response.
     */
    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
