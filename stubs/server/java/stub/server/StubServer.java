// Stand-in for the app's backend: a small HTTP server (JDK HttpServer) that answers every endpoint
// the app calls from the data files in stubdata/, in the app's wire protocol.
package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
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
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Routes are keyed by the last two path segments of the URL ("/user/sendSMS",
 * "/basetuoke/searchTradeData"), since the app reaches the same paths under several host names.
 * Every answer is {"code", "msg", "data"}; code 200 is success. Files put under {@link #files}
 * are served by GET /download/NAME.
 */
public class StubServer {

    /** One endpoint: returns the "data" of a successful answer or throws {@link ApiError}. */
    public interface Route {
        Object handle(Request request) throws Exception;
    }

    public static final int DEFAULT_PORT = 8866;

    private final Map<String, Route> routes = new HashMap<>();
    private HttpServer http;
    private ExecutorService workers;
    /** Directory of the files the server built (exports) and stored (uploads). */
    public final File files;

    public StubServer() {
        try {
            files = Files.createTempDirectory("stub-server").toFile();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        AccountRoutes.register(this);
        BusinessRoutes.register(this);
    }

    public void route(String path, Route route) {
        routes.put(key(path), route);
    }

    /** Starts on the given port (0 picks a free one) and returns the port. */
    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        workers = Executors.newFixedThreadPool(4);
        http.setExecutor(workers);
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            workers.shutdownNow();
        }
    }

    /** Base URL of a started server, e.g. http://127.0.0.1:8866 */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        StubServer server = new StubServer();
        server.start(port);
        System.out.println("stub server on " + server.baseUrl());
    }

    static String key(String path) {
        String p = path;
        int q = p.indexOf('?');
        if (q >= 0) {
            p = p.substring(0, q);
        }
        String[] parts = p.split("/");
        int n = parts.length;
        return n >= 2 ? parts[n - 2] + "/" + parts[n - 1] : p;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/download/")) {
                File f = new File(files, path.substring("/download/".length()));
                if (!f.isFile() || !f.getParentFile().equals(files)) {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "application/octet-stream", Files.readAllBytes(f.toPath()));
                }
                return;
            }
            Request request = Request.parse(exchange);
            Route route = routes.get(key(path));
            Map<String, Object> answer = new LinkedHashMap<>();
            if (route == null) {
                answer.put("code", 404);
                answer.put("msg", "no such endpoint: " + path);
            } else {
                try {
                    Object data = route.handle(request);
                    if (data instanceof Raw) {
                        send(exchange, 200, ((Raw) data).contentType, ((Raw) data).body);
                        return;
                    }
                    answer.put("code", 200);
                    answer.put("msg", "ok");
                    answer.put("data", data);
                } catch (ApiError e) {
                    answer.put("code", e.code);
                    answer.put("msg", e.getMessage());
                }
            }
            byte[] body = JSON.toJSONString(answer, SerializerFeature.WriteMapNullValue,
                    SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
            send(exchange, 200, "application/json; charset=utf-8", body);
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A route result sent as it is, not wrapped in {"code", "msg", "data"} (pages, other envelopes). */
    public static class Raw {
        public final String contentType;
        public final byte[] body;

        public Raw(String contentType, String body) {
            this.contentType = contentType;
            this.body = body.getBytes(StandardCharsets.UTF_8);
        }
    }

    /** A failure answer: {"code": code, "msg": message}. */
    public static class ApiError extends Exception {
        public final int code;

        public ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** The form fields (query string + url-encoded or multipart body) and uploaded files of a call. */
    public static class Request {
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public final Map<String, String> fileNames = new LinkedHashMap<>();

        Request(String path) {
            this.path = path;
        }

        public String get(String name) {
            return params.get(name);
        }

        public String get(String name, String fallback) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? fallback : v;
        }

        public int getInt(String name, int fallback) {
            try {
                return Integer.parseInt(get(name, String.valueOf(fallback)).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** The value, or an {@link ApiError} 400 naming the missing parameter. */
        public String require(String name) throws ApiError {
            String v = params.get(name);
            if (v == null || v.isEmpty()) {
                throw new ApiError(400, "缺少参数 " + name);
            }
            return v;
        }

        static Request parse(HttpExchange exchange) throws IOException {
            Request r = new Request(exchange.getRequestURI().getPath());
            parseForm(exchange.getRequestURI().getRawQuery(), r.params);
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), r);
            } else if (body.length > 0) {
                parseForm(new String(body, StandardCharsets.UTF_8), r.params);
            }
            return r;
        }

        private static void parseForm(String form, Map<String, String> into) {
            if (form == null || form.isEmpty()) {
                return;
            }
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        private static void parseMultipart(byte[] body, String boundary, Request r) {
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delimiter, 0);
            while (pos >= 0) {
                int start = pos + delimiter.length + 2; // skip CRLF
                int next = indexOf(body, delimiter, start);
                if (next < 0 || start >= body.length) {
                    break;
                }
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
                String name = attribute(headers, "name");
                String fileName = attribute(headers, "filename");
                if (fileName != null) {
                    r.files.put(name, content);
                    r.fileNames.put(name, fileName);
                } else if (name != null) {
                    r.params.put(name, new String(content, StandardCharsets.UTF_8));
                }
                pos = next;
            }
        }

        private static String attribute(String headers, String attr) {
            int i = headers.indexOf(" " + attr + "=\"");
            if (i < 0) {
                i = headers.indexOf(";" + attr + "=\"");
            }
            if (i < 0) {
                return null;
            }
            int from = i + attr.length() + 3;
            return headers.substring(from, headers.indexOf('"', from));
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = from; i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }
}
