/*
 * Backend stand-in: a small working replacement, on 127.0.0.1, for the app's servers, which are
 * not part of this project and can't be reached from here. One process serves
 *  - on HTTP port P: the REST paths of api/ApiService (JSON via Jackson, form and multipart bodies,
 *    uploads served back under stub/uploads/), the call room server's join/message/leave
 *    (CallRooms), the Microsoft Graph "/me" stand-in (graph/me), and the outboxes of what it can't
 *    deliver: GET stub/outbox/{fcmToken} (pending pushes, emptied on read) and GET stub/sms/{phone}
 *    (the one-time codes "sent" by SMS, also printed on stdout), and stub/avatar/{name}.png (a plain
 *    picture for the sign-in stand-ins' identities);
 *  - on port P+1: the websocket of the message socket (any path but /collider; frames in Messaging)
 *    and the call room's signalling relay (/collider; frames in CallRooms).
 * State is in memory (Store). Run: java ... net.fenvizo.favorapp.backend.Backend [P] (default 8080);
 * tests: Backend b = Backend.start(port); ... b.stop().
 * Handlers are grouped by area in classes that register their paths with route() in their
 * constructor (Accounts, People, Messaging, CallRooms; part 2: Notifications, Circles, Discovery,
 * AccountsFollow, MembersOnly, with the catalogue of seed.json read by Catalogue); a further area adds its own class and one
 * "new Area(this);" line in Backend's constructor. A later route() for the same path replaces one.
 */
package net.fenvizo.favorapp.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class Backend {
    /** A REST handler: returns what is written back (a Jackson tree, Map, List, {@link Reply}). */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** A reply with its own status and content type. */
    public static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        public Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    /** An uploaded file part. */
    public static final class Upload {
        public final String name;
        public final String type;
        public final byte[] bytes;

        Upload(String name, String type, byte[] bytes) {
            this.name = name;
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** One request: its fields come from the JSON body, a form or multipart body, and the query. */
    public static final class Req {
        public final String method;
        public final String path;
        public final Map<String, String> query = new HashMap<>();
        public ObjectNode body;
        public final Map<String, Upload> files = new LinkedHashMap<>();
        final HttpExchange exchange;

        Req(HttpExchange exchange, String path) {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            this.path = path;
        }

        /** A field of the body, else of the query, as text ("" when absent). */
        public String s(String key) {
            JsonNode node = body == null ? null : body.get(key);
            if (node != null && !node.isNull()) {
                return node.isValueNode() ? node.asText() : node.toString();
            }
            String value = query.get(key);
            return value == null ? "" : value;
        }

        public int i(String key, int otherwise) {
            try {
                return Integer.parseInt(s(key).trim());
            } catch (NumberFormatException e) {
                return otherwise;
            }
        }

        public String header(String name) {
            String value = exchange.getRequestHeaders().getFirst(name);
            return value == null ? "" : value;
        }

        /** The last path segment after the given prefix, e.g. the token of stub/outbox/{token}. */
        public String rest(String prefix) {
            return path.length() > prefix.length() ? path.substring(prefix.length()) : "";
        }
    }

    public static final ObjectMapper JSON = new ObjectMapper();

    public final int httpPort;
    public final Store store = new Store();
    final Messaging messaging;
    final CallRooms rooms;
    final Notifications notifications;
    Circles circles;
    Discovery discovery;
    private final HttpServer http;
    private final java.util.concurrent.ExecutorService workers = Executors.newCachedThreadPool();
    private final Sockets sockets;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Map<String, Handler> prefixes = new ConcurrentHashMap<>();

    private Backend(int httpPort) throws IOException {
        this.httpPort = httpPort;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
        http.setExecutor(workers);
        http.createContext("/", this::serve);
        new Accounts(this);
        new People(this);
        messaging = new Messaging(this);
        rooms = new CallRooms(this);
        notifications = new Notifications(this);
        circles = new Circles(this);
        discovery = new Discovery(this);
        new AccountsFollow(this);
        new MembersOnly(this);
        sockets = new Sockets(this, httpPort + 1);
        route("stub/outbox/", true, req -> store.takePushes(req.rest("stub/outbox/")));
        route("stub/sms/", true, this::sms);
        route("stub/uploads/", true, this::upload);
        route("stub/avatar/", true, this::avatar);
        route("graph/me", false, this::graphMe);
    }

    /** Starts the server on 127.0.0.1: HTTP on httpPort, the websocket server on httpPort + 1. */
    public static Backend start(int httpPort) {
        Backend backend = null;
        try {
            backend = new Backend(httpPort);
            backend.http.start();
            backend.sockets.setReuseAddr(true);
            backend.sockets.start();
            backend.sockets.awaitStart();
            return backend;
        } catch (IOException | InterruptedException e) {
            if (backend != null) {
                backend.stop();
            }
            throw new IllegalStateException("backend stand-in cannot start on port " + httpPort, e);
        }
    }

    public void stop() {
        http.stop(0);
        workers.shutdownNow();
        try {
            sockets.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        start(port);
        System.out.println("backend stand-in: http://127.0.0.1:" + port + "/ and ws://127.0.0.1:" + (port + 1) + "/");
    }

    /** The last one-time code "sent" by SMS to this phone, or null. */
    public String lastCode(String phone) {
        return store.lastCode(phone);
    }

    /** This server's address for a path, e.g. an upload's URL. */
    public String url(String path) {
        return "http://127.0.0.1:" + httpPort + "/" + path;
    }

    /** Registers a handler for a path without its leading slash; prefix: for every path under it. */
    public void route(String path, boolean prefix, Handler handler) {
        (prefix ? prefixes : routes).put(path, handler);
    }

    public void route(String path, Handler handler) {
        route(path, false, handler);
    }

    /** The handler registered for a path, for an area that adds to another's answer. */
    Handler handler(String path) {
        return routes.get(path);
    }

    // ---- Helpers for handlers ----

    public static ObjectNode obj(Object... keysAndValues) {
        ObjectNode node = JSON.createObjectNode();
        for (int k = 0; k + 1 < keysAndValues.length; k += 2) {
            node.set((String) keysAndValues[k], JSON.valueToTree(keysAndValues[k + 1]));
        }
        return node;
    }

    public static ObjectNode stat(int stat, String msg) {
        return obj("stat", stat, "msg", msg, "svrid", "stub");
    }

    public static ArrayNode array() {
        return JSON.createArrayNode();
    }

    /** Stores an upload and returns the URL that serves it back. */
    public String saveUpload(Upload upload) {
        if (upload == null) {
            return "";
        }
        String id = store.saveUpload(upload);
        String name = upload.name == null || upload.name.isEmpty() ? "file" : upload.name.replaceAll("[^A-Za-z0-9._-]", "_");
        return url("stub/uploads/" + id + "/" + name);
    }

    // ---- Stub paths ----

    private Object sms(Req req) {
        String code = store.lastCode(req.rest("stub/sms/"));
        return code == null ? new Reply(404, "application/json", "{}".getBytes(StandardCharsets.UTF_8))
                : obj("phone", req.rest("stub/sms/"), "code", code);
    }

    private Object upload(Req req) {
        String rest = req.rest("stub/uploads/");
        Upload upload = store.upload(rest.contains("/") ? rest.substring(0, rest.indexOf('/')) : rest);
        return upload == null ? new Reply(404, "text/plain", new byte[0])
                : new Reply(200, upload.type == null ? "application/octet-stream" : upload.type, upload.bytes);
    }

    /** The sign-in stand-ins' pictures (stub/avatar/{name}.png): a plain square, its colour from the name. */
    private Object avatar(Req req) throws IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int colour = 0x404040 | (req.rest("stub/avatar/").hashCode() & 0x7f7f7f);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                image.setRGB(x, y, colour);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", png);
        return new Reply(200, "image/png", png.toByteArray());
    }

    /** Graph's /me for the Microsoft sign-in stand-in: the identity set in stubs/android. */
    private Object graphMe(Req req) throws IOException {
        if (!req.header("Authorization").startsWith("Bearer ") || req.header("Authorization").length() <= 7) {
            return new Reply(401, "application/json", "{\"error\":\"no token\"}".getBytes(StandardCharsets.UTF_8));
        }
        Properties identity = new Properties();
        try (InputStream in = Backend.class.getClassLoader().getResourceAsStream("signin-identity.properties")) {
            if (in != null) {
                identity.load(in);
            } else {
                try (InputStream file = new java.io.FileInputStream("stubs/android/signin-identity.properties")) {
                    identity.load(file);
                } catch (IOException ignored) {
                    // no identity file: the answer below has empty fields
                }
            }
        }
        return obj("id", identity.getProperty("microsoft.id", ""),
                "displayName", identity.getProperty("microsoft.display_name", ""),
                "userPrincipalName", identity.getProperty("microsoft.user_principal_name", ""));
    }

    // ---- HTTP plumbing ----

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            Req req = new Req(exchange, path);
            parseQuery(exchange.getRequestURI().getRawQuery(), req.query);
            readBody(exchange, req);
            Handler handler = routes.get(path);
            if (handler == null) {
                String best = null;
                for (String prefix : prefixes.keySet()) {
                    if (path.startsWith(prefix) && (best == null || prefix.length() > best.length())) {
                        best = prefix;
                    }
                }
                handler = best == null ? null : prefixes.get(best);
            }
            Object result = handler == null ? new Reply(404, "application/json", "{\"stat\":-1,\"msg\":\"no such path\"}".getBytes(StandardCharsets.UTF_8))
                    : handler.handle(req);
            Reply reply = result instanceof Reply ? (Reply) result
                    : new Reply(200, "application/json; charset=utf-8", JSON.writeValueAsBytes(result));
            send(exchange, reply);
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, new Reply(500, "application/json", ("{\"stat\":-1,\"msg\":" + JSON.writeValueAsString(String.valueOf(e)) + "}").getBytes(StandardCharsets.UTF_8)));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, Reply reply) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        if (reply.body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        }
    }

    private static void parseQuery(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static void readBody(HttpExchange exchange, Req req) throws IOException {
        byte[] bytes;
        try (InputStream in = exchange.getRequestBody()) {
            bytes = in.readAllBytes();
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        req.body = JSON.createObjectNode();
        if (bytes.length == 0) {
            return;
        }
        if (type.startsWith("multipart/")) {
            parseMultipart(bytes, type, req);
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            Map<String, String> form = new HashMap<>();
            parseQuery(new String(bytes, StandardCharsets.UTF_8), form);
            form.forEach(req.body::put);
        } else {
            try {
                JsonNode node = JSON.readTree(bytes);
                if (node instanceof ObjectNode) {
                    req.body = (ObjectNode) node;
                }
            } catch (IOException notJson) {
                req.body.put("text", new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static void parseMultipart(byte[] bytes, String type, Req req) {
        String boundary = type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        List<Integer> starts = new ArrayList<>();
        for (int at = indexOf(bytes, delimiter, 0); at >= 0; at = indexOf(bytes, delimiter, at + delimiter.length)) {
            starts.add(at);
        }
        for (int n = 0; n + 1 < starts.size(); n++) {
            int from = starts.get(n) + delimiter.length + 2;
            int to = starts.get(n + 1) - 2;
            int split = indexOf(bytes, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), from);
            if (split < 0 || split > to) {
                continue;
            }
            String headers = new String(bytes, from, split - from, StandardCharsets.UTF_8);
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            content.write(bytes, split + 4, Math.max(0, to - split - 4));
            String name = headers.replaceFirst("(?s).*\\bname=\"([^\"]*)\".*", "$1");
            if (headers.contains("filename=")) {
                String fileName = headers.replaceFirst("(?s).*filename=\"([^\"]*)\".*", "$1");
                String partType = headers.matches("(?is).*content-type:\\s*([^\\r\\n]+).*")
                        ? headers.replaceFirst("(?is).*content-type:\\s*([^\\r\\n]+).*", "$1").trim() : null;
                req.files.put(req.files.containsKey(name) ? name + "#" + req.files.size() : name, new Upload(fileName, partType, content.toByteArray()));
            } else {
                req.body.put(name, content.toString(StandardCharsets.UTF_8));
            }
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
