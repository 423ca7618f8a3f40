// Stands in for the app's REST backend (the hosts in com.zalveren.miaolive.util.ApiUrls, *.streamhost.example):
// a loopback HTTP server on the JDK's com.sun.net.httpserver serving the endpoints in Endpoints from BackendState.
package com.zalveren.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zalveren.socket.RoomServerState;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Usage: {@code BackendServer s = BackendServer.start(); System.setProperty("wanfeng.backend", s.url());}
 * Each start seeds a fresh {@link BackendState}, which also becomes {@link BackendState#current()} and,
 * through {@link SharedRoomServerState}, the room-server stand-in's {@link RoomServerState}.
 */
public class BackendServer {

    /** Success code of the reply wrapper; any other code is an error whose text is in msg. */
    public static final int OK = 100;

    private final HttpServer server;
    private final ExecutorService executor;
    private final BackendState state;
    private final Map<String, Endpoints.Handler> table;

    private BackendServer(HttpServer server, ExecutorService executor, BackendState state) {
        this.server = server;
        this.executor = executor;
        this.state = state;
        this.table = new Endpoints(state).table();
    }

    /** Binds 127.0.0.1 on a free port with a freshly seeded state and starts serving. */
    public static BackendServer start() throws IOException {
        return start(new BackendState());
    }

    public static BackendServer start(BackendState state) throws IOException {
        // Port 0 lets the system choose a free port, which url() and port() read back later. The
        // server listens only on the loopback address.
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        ExecutorService executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        BackendServer s = new BackendServer(http, executor, state);
        http.createContext("/", s::handle);
        http.start();
        // Each start replaces the process-wide BackendState and the room-server state, so after a
        // second start both point at the newer server's state.
        BackendState.setCurrent(state);
        RoomServerState.install(new SharedRoomServerState(state));
        return s;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public BackendState state() {
        return state;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req req = Req.read(ex);
            // Endpoint paths are matched in lower case. Any other path is looked up as a stored
            // file under its exact path, or else gets a 404.
            Endpoints.Handler h = table.get(req.path.toLowerCase(Locale.ROOT));
            if (h != null) {
                reply = h.handle(req);
            } else {
                BackendState.StoredFile f = state.file(req.path);
                reply = f != null ? Reply.bytes(f.contentType, f.bytes) : Reply.notFound(req.path);
            }
        } catch (Exception e) {
            // Any exception from parsing or from a handler still goes out with HTTP 200, carrying
            // wrapper code 500 and the exception text in msg.
            reply = Reply.fail(500, String.valueOf(e));
        }
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        // A length of -1 tells HttpExchange that no body follows; 0 would mean a chunked body of
        // unknown length.
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    /** A request: its path, and its query, form, multipart and JSON fields merged into one map. */
    public static final class Req {
        public final String method;
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, Part> files = new HashMap<>();
        /** The raw request body (e.g. an encrypted one that no parser reads). */
        public byte[] body = new byte[0];

        Req(String method, String path) {
            this.method = method;
            this.path = path;
        }

        public static final class Part {
            public final String fileName;
            public final String contentType;
            public final byte[] bytes;

            Part(String fileName, String contentType, byte[] bytes) {
                this.fileName = fileName;
                this.contentType = contentType;
                this.bytes = bytes;
            }
        }

        /** The first of the names that is present (parameter names differ in case between calls). */
        public String str(String... names) {
            // An exact key is tried before the case-insensitive scan. If several keys differ only
            // in case, the last one the HashMap iterates over wins.
            for (String n : names) {
                String v = params.get(n);
                if (v == null) {
                    for (Map.Entry<String, String> e : params.entrySet()) {
                        if (e.getKey().equalsIgnoreCase(n)) v = e.getValue();
                    }
                }
                if (v != null) return v;
            }
            return null;
        }

        public int integer(int def, String... names) {
            String v = str(names);
            if (v == null || v.trim().isEmpty()) return def;
            try {
                // Parsing through double accepts "1.0" as 1. A value such as "2.9" is truncated to
                // 2.
                return (int) Double.parseDouble(v.trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public double dbl(double def, String... names) {
            String v = str(names);
            try {
                return v == null ? def : Double.parseDouble(v.trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        static Req read(HttpExchange ex) throws IOException {
            Req req = new Req(ex.getRequestMethod(), ex.getRequestURI().getPath());
            parseUrlEncoded(ex.getRequestURI().getRawQuery(), req.params);
            byte[] body = readAll(ex.getRequestBody());
            req.body = body;
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (body.length > 0) {
                String lower = type == null ? "" : type.toLowerCase(Locale.ROOT);
                if (lower.startsWith("multipart/")) {
                    parseMultipart(body, boundary(type), req);
                } else if (lower.contains("json") && body[0] != '{') {
                    // not JSON text (an encrypted body): handlers read req.body
                } else if (lower.contains("json")) {
                    // A JSON-typed body whose first byte is not '{' never reaches this parser.
                    // Nested values are stored as their JSON text, and a body that is not an
                    // object adds no params.
                    JsonElement el = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                    if (el.isJsonObject()) {
                        for (Map.Entry<String, JsonElement> e : el.getAsJsonObject().entrySet()) {
                            JsonElement v = e.getValue();
                            req.params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                        }
                    }
                } else {
                    parseUrlEncoded(new String(body, StandardCharsets.UTF_8), req.params);
                }
            }
            return req;
        }

        private static void parseUrlEncoded(String s, Map<String, String> into) {
            if (s == null || s.isEmpty()) return;
            for (String pair : s.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        private static String boundary(String type) {
            for (String p : type.split(";")) {
                p = p.trim();
                if (p.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                    String b = p.substring(9);
                    return b.startsWith("\"") ? b.substring(1, b.length() - 1) : b;
                }
            }
            throw new IllegalArgumentException("no boundary in " + type);
        }

        /** Splits a multipart body at "--boundary" lines; text parts become params, file parts files. */
        private static void parseMultipart(byte[] body, String boundary, Req req) {
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                // A delimiter followed directly by "--" is the closing boundary, so parsing stops
                // there.
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                start += 2; // CRLF after the delimiter
                int next = indexOf(body, delim, start);
                if (next < 0) break;
                // CRLF line endings are assumed around each delimiter. A part whose header block
                // runs past the next delimiter stops the parse, keeping only the parts read so
                // far.
                int end = next - 2; // CRLF before the next delimiter
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headerEnd < 0 || headerEnd > end) break;
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                byte[] content = new byte[Math.max(0, end - (headerEnd + 4))];
                System.arraycopy(body, headerEnd + 4, content, 0, content.length);
                String name = null;
                String fileName = null;
                String contentType = null;
                for (String line : headers.split("\r\n")) {
                    String l = line.toLowerCase(Locale.ROOT);
                    if (l.startsWith("content-disposition:")) {
                        name = attr(line, "name");
                        fileName = attr(line, "filename");
                    } else if (l.startsWith("content-type:")) {
                        contentType = line.substring(13).trim();
                    }
                }
                if (name != null) {
                    if (fileName != null) {
                        req.files.put(name, new Part(fileName, contentType, content));
                    } else {
                        req.params.put(name, new String(content, StandardCharsets.UTF_8));
                    }
                }
                pos = next;
            }
        }

        private static String attr(String header, String key) {
            for (String p : header.split(";")) {
                p = p.trim();
                if (p.startsWith(key + "=")) {
                    String v = p.substring(key.length() + 1);
                    return v.startsWith("\"") && v.endsWith("\"") ? v.substring(1, v.length() - 1) : v;
                }
            }
            return null;
        }

        private static int indexOf(byte[] hay, byte[] needle, int from) {
            outer:
            for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) {
                    if (hay[i + j] != needle[j]) continue outer;
                }
                return i;
            }
            return -1;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }

    /** A reply: the wrapper {"code":..,"msg":..,"data":..}, raw JSON, or stored bytes. */
    public static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        private Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Reply ok(JsonElement data) {
            return wrapper(OK, "success", data);
        }

        public static Reply ok(String data) {
            return wrapper(OK, "success", new JsonPrimitive(data));
        }

        public static Reply fail(int code, String msg) {
            return wrapper(code, msg, JsonNull.INSTANCE);
        }

        static Reply wrapper(int code, String msg, JsonElement data) {
            JsonObject o = new JsonObject();
            o.addProperty("code", code);
            o.addProperty("msg", msg);
            o.add("data", data == null ? JsonNull.INSTANCE : data);
            return json(o);
        }

        /** Unwrapped JSON, for the static files and third-party style replies. */
        public static Reply json(JsonElement body) {
            return new Reply(200, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
        }

        public static Reply bytes(String contentType, byte[] bytes) {
            return new Reply(200, contentType, bytes);
        }

        static Reply notFound(String path) {
            return new Reply(404, "text/plain; charset=utf-8", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8));
        }
    }
}
