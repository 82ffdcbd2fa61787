package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import javax.imageio.ImageIO;

/**
 * Stands in for the app's backend (the addresses ApiConfig names), which can't be had here. Serves the data of
 * backend/backend-data.json on 127.0.0.1 and keeps all state (likes, follows, users, unlock steps,
 * super-user progress, report counts) in memory. Image URLs of the data are answered as absolute
 * URLs; /images/NAME.png is a small PNG of one colour derived from NAME.
 */
public class BackendServer {

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final HttpServer server;
    private final JsonObject data;
    private final String secret;
    private final int deblockSteps;
    private final int superTarget;
    private final Map<String, JsonObject> books = new HashMap<>();
    private final Map<String, Integer> upNum = new HashMap<>();
    private final Map<String, Set<String>> followers = new HashMap<>();
    private final Map<String, JsonObject> users = new HashMap<>();
    private int nextGuest = 10001;
    /** Unlock steps per user_id + "/" + book_id. */
    private final Map<String, Integer> deblock = new HashMap<>();
    private final Map<String, Integer> superProgress = new HashMap<>();
    private final Map<String, Integer> reports = new HashMap<>();

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        try (InputStreamReader in = new InputStreamReader(
                BackendServer.class.getResourceAsStream("/backend/backend-data.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
        absolute(data);
        secret = data.get("app_secret").getAsString();
        deblockSteps = data.get("deblock_steps").getAsInt();
        superTarget = data.get("super_target").getAsInt();
        for (JsonElement e : data.getAsJsonArray("books")) {
            JsonObject book = e.getAsJsonObject();
            books.put(book.get("id").getAsString(), book);
            upNum.put(book.get("id").getAsString(), book.get("up_num").getAsInt());
        }
        server.createContext("/", ex -> {
            try {
                handle(ex);
            } finally {
                ex.close();
            }
        });
        server.start();
    }

    /** Starts a server on 127.0.0.1 at the given port (0 = any free port). */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Times the event code was posted to api/report. */
    public synchronized int reportCount(String code) {
        return reports.getOrDefault(code, 0);
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("Backend at " + s.baseUrl());
        Thread.currentThread().join();
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/images/")) {
            send(ex, "image/png", png(path));
            return;
        }
        Map<String, String> p = new HashMap<>();
        params(ex.getRequestURI().getRawQuery(), p);
        params(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
        JsonObject answer;
        String time = p.get("time");
        if (path.startsWith("/api/") && (time == null || !md5(path + time + secret).equals(p.get("sign")))) {
            answer = reply(401, "bad sign", null);
        } else {
            answer = api(path, p);
        }
        send(ex, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject api(String path, Map<String, String> p) {
        String user = p.getOrDefault("user_id", "");
        switch (path) {
            case "/api/config":
                return ok(data.get("config"));
            case "/api/index/header":
                return ok(data.get("header"));
            case "/api/index":
                return ok(data.get("index"));
            case "/api/user":
                return ok(user(user));
            case "/api/price": {
                JsonElement price = data.getAsJsonObject("prices").get(p.getOrDefault("product_id", ""));
                return price == null ? reply(404, "product not found", null) : ok(price);
            }
            case "/api/super/status":
                return ok(superStatus(user));
            case "/api/super/submit":
                if (superProgress.getOrDefault(user, 0) >= superTarget) {
                    return reply(4100, "free unlock no longer applies", null);
                }
                superProgress.merge(user, 1, Integer::sum);
                return ok(superStatus(user));
            case "/api/report": {
                String code = p.getOrDefault("code", "");
                JsonObject o = new JsonObject();
                o.addProperty("code", code);
                o.addProperty("count", String.valueOf(reports.merge(code, 1, Integer::sum)));
                return ok(o);
            }
        }
        if (!path.startsWith("/api/book/") && !path.startsWith("/api/deblock/")) {
            return reply(404, "not found", null);
        }
        String bookId = p.getOrDefault("book_id", "");
        JsonObject book = books.get(bookId);
        if (book == null) {
            return reply(404, "book not found", null);
        }
        switch (path) {
            case "/api/book/details":
                return ok(details(book, bookId, user));
            case "/api/book/chapter":
                return chapter(book, bookId, p.get("chapter_id"), user);
            case "/api/book/like":
                upNum.merge(bookId, 1, Integer::sum);
                return ok(new JsonObject());
            case "/api/book/follow":
                followers.computeIfAbsent(bookId, k -> new HashSet<>()).add(user);
                return ok(new JsonObject());
            case "/api/deblock/status":
                return ok(deblock(user, bookId, 0));
            case "/api/deblock/unlock":
                return ok(deblock(user, bookId, 1));
        }
        return reply(404, "not found", null);
    }

    private JsonObject details(JsonObject book, String bookId, String user) {
        JsonObject d = book.deepCopy();
        d.addProperty("up_num", String.valueOf(upNum.get(bookId)));
        d.addProperty("follow", followers.getOrDefault(bookId, Set.of()).contains(user) ? "1" : "0");
        boolean unlocked = unlocked(user, bookId);
        JsonArray chapters = new JsonArray();
        for (JsonElement e : book.getAsJsonArray("chapters")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.remove("images");
            if (unlocked) {
                c.addProperty("free", "1");
            }
            c.addProperty("book_id", bookId);
            c.addProperty("chapterorder", String.valueOf(chapters.size() + 1));
            c.addProperty("chaptercover", book.get("cover").getAsString());
            chapters.add(c);
        }
        d.add("chapters", chapters);
        return d;
    }

    private JsonObject chapter(JsonObject book, String bookId, String chapterId, String user) {
        JsonArray chapters = book.getAsJsonArray("chapters");
        for (int i = 0; i < chapters.size(); i++) {
            JsonObject c = chapters.get(i).getAsJsonObject();
            if (!c.get("id").getAsString().equals(chapterId)) {
                continue;
            }
            if (!"1".equals(c.get("free").getAsString()) && !unlocked(user, bookId)) {
                return reply(403, "chapter locked", null);
            }
            JsonObject next = i + 1 < chapters.size() ? chapters.get(i + 1).getAsJsonObject() : null;
            JsonObject o = new JsonObject();
            o.addProperty("now_chapter_id", chapterId);
            o.addProperty("next_chapter_id", next == null ? "" : next.get("id").getAsString());
            o.addProperty("next_chapter_title", next == null ? "" : next.get("chapter_name").getAsString());
            o.add("list", c.get("images"));
            return ok(o);
        }
        return reply(404, "chapter not found", null);
    }

    private JsonObject user(String id) {
        if (id.isEmpty()) {
            while (users.containsKey(String.valueOf(nextGuest))) {
                nextGuest++;
            }
            id = String.valueOf(nextGuest++);
        }
        return users.computeIfAbsent(id, k -> {
            JsonObject u = new JsonObject();
            u.addProperty("userid", k);
            u.addProperty("nickname", "游客" + k);
            u.addProperty("avatar", baseUrl() + "images/avatar.png");
            u.addProperty("sex", "0");
            u.addProperty("signature", "");
            u.addProperty("is_book_vip", "0");
            return u;
        });
    }

    /** Whether the user has taken all the book's unlock steps. */
    private boolean unlocked(String user, String bookId) {
        return deblock.getOrDefault(user + "/" + bookId, 0) >= deblockSteps;
    }

    private JsonObject deblock(String user, String bookId, int step) {
        int num = deblock.merge(user + "/" + bookId, step, (a, b) -> Math.min(a + b, deblockSteps));
        JsonObject o = new JsonObject();
        o.addProperty("num", String.valueOf(num));
        o.addProperty("configNum", String.valueOf(deblockSteps));
        o.addProperty("numCode", num >= deblockSteps ? "1" : "0");
        return o;
    }

    private JsonObject superStatus(String user) {
        int progress = superProgress.getOrDefault(user, 0);
        JsonObject o = new JsonObject();
        o.addProperty("progress", String.valueOf(progress));
        o.addProperty("target", String.valueOf(superTarget));
        o.addProperty("is_super", progress >= superTarget ? "1" : "0");
        return o;
    }

    private static JsonObject ok(JsonElement data) {
        return reply(1, "ok", data);
    }

    private static JsonObject reply(int code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", data);
        return o;
    }

    /** Rewrites every "images/..." text of the tree into an absolute URL. */
    private JsonElement absolute(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                en.setValue(absolute(en.getValue()));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, absolute(a.get(i)));
            }
        } else if (e.isJsonPrimitive() && e.getAsString().startsWith("images/")) {
            return new JsonPrimitive(baseUrl() + e.getAsString());
        }
        return e;
    }

    private static void params(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            into.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8),
                    i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    /** Lowercase hex MD5 of the UTF-8 bytes. */
    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        int rgb = name.hashCode() & 0xFFFFFF;
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 16; y++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
