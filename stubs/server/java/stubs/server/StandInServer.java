// Stand-in for the app's own server (api.example, ports 8080 and 7234), which can't be had. It serves
// every endpoint the app calls, from the data files in stubs/server/data and the state it keeps in
// its state folder (by default <tmp>/kview-stand-in). Runs and tests reach it through the JVM hosts
// file stubs/server/hosts (127.0.0.1 api.example).
// Start: stubs/server/run [DATA_DIR [STATE_DIR]]; tests start it in-process with ensureRunning().
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class StandInServer {
    public static final int API_PORT = 8080;
    public static final int FILE_PORT = 7234;

    private static StandInServer inProcess;

    final File data;
    final File state;
    private final Api api;
    private final FileService files;
    private HttpServer apiServer;
    private HttpServer fileServer;

    public StandInServer(File data, File state) {
        this.data = data;
        this.state = state;
        state.mkdirs();
        api = new Api(this);
        files = new FileService(this);
    }

    /** The folder the stand-in keeps its state in when none is given. */
    public static File defaultState() {
        return new File(System.getProperty("java.io.tmpdir"), "kview-stand-in");
    }

    public static void main(String[] args) throws IOException {
        File home = new File(System.getProperty("stubs.server.home", "stubs/server"));
        File data = args.length > 0 ? new File(args[0]) : new File(home, "data");
        File state = args.length > 1 ? new File(args[1]) : defaultState();
        new StandInServer(data, state).start();
        System.out.println("server stand-in on ports " + API_PORT + " and " + FILE_PORT + "; data " + data
                + ", state " + state);
    }

    /**
     * For tests: starts the stand-in in this JVM (data from stubs/server/data under the working
     * folder, state in the default folder) unless one already listens on the ports.
     */
    public static synchronized void ensureRunning() throws IOException {
        if (inProcess != null) return;
        StandInServer server = new StandInServer(new File("stubs/server/data").getAbsoluteFile(), defaultState());
        try {
            server.start();
            inProcess = server;
        } catch (BindException e) {
            server.stop();
        }
    }

    public void start() throws IOException {
        apiServer = HttpServer.create(new InetSocketAddress("127.0.0.1", API_PORT), 0);
        apiServer.createContext("/v1/", route(api));
        apiServer.setExecutor(Executors.newCachedThreadPool(daemon()));
        fileServer = HttpServer.create(new InetSocketAddress("127.0.0.1", FILE_PORT), 0);
        fileServer.createContext("/v1/fileservice/", route(files));
        fileServer.setExecutor(Executors.newCachedThreadPool(daemon()));
        apiServer.start();
        fileServer.start();
    }

    FileService filesEndpoint() {
        return files;
    }

    public void stop() {
        if (apiServer != null) apiServer.stop(0);
        if (fileServer != null) fileServer.stop(0);
    }

    private static java.util.concurrent.ThreadFactory daemon() {
        return r -> {
            Thread t = new Thread(r, "stand-in");
            t.setDaemon(true);
            return t;
        };
    }

    /** Something that answers one request; it writes the reply through the Reply helpers. */
    interface Endpoint {
        void handle(Request request) throws IOException;
    }

    private static HttpHandler route(final Endpoint endpoint) {
        return exchange -> {
            try {
                endpoint.handle(new Request(exchange));
            } catch (RuntimeException | IOException e) {
                e.printStackTrace();
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } finally {
                exchange.close();
            }
        };
    }

    static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
    }

    /** One request: method, path, the query and form fields (URL-decoded), and multipart parts. */
    static final class Request {
        final HttpExchange exchange;
        final String method;
        final String path;
        final Map<String, String> fields = new LinkedHashMap<String, String>();
        final Map<String, byte[]> files = new HashMap<String, byte[]>();
        final Map<String, String> fileNames = new HashMap<String, String>();

        Request(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getRawQuery();
            if (query != null) fields.putAll(form(query));
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                multipart(body, type.substring(type.indexOf("boundary=") + 9));
            } else if (body.length > 0) {
                fields.putAll(form(new String(body, StandardCharsets.UTF_8)));
            }
        }

        String field(String name) {
            String v = fields.get(name);
            return v == null ? "" : v;
        }

        void json(String body) throws IOException {
            send(exchange, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        }

        /** {ret, msg, data} with data given as already written JSON (or null). */
        void reply(int ret, String msg, String dataJson) throws IOException {
            json("{\"ret\":" + ret + ",\"msg\":" + Json.quote(msg) + ",\"data\":" + (dataJson == null ? "null" : dataJson) + "}");
        }

        void notFound() throws IOException {
            send(exchange, 404, "text/plain", ("no such resource: " + path).getBytes(StandardCharsets.UTF_8));
        }

        private void multipart(byte[] body, String boundary) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            String delimiter = "--" + boundary;
            int at = text.indexOf(delimiter);
            while (at >= 0) {
                int start = at + delimiter.length();
                if (text.startsWith("--", start)) break;
                int headEnd = text.indexOf("\r\n\r\n", start);
                int next = text.indexOf("\r\n" + delimiter, headEnd);
                if (headEnd < 0 || next < 0) break;
                String head = text.substring(start, headEnd);
                String name = attribute(head, "name");
                byte[] content = text.substring(headEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1);
                String fileName = attribute(head, "filename");
                if (fileName != null) {
                    files.put(name, content);
                    fileNames.put(name, fileName);
                } else if (name != null) {
                    fields.put(name, new String(content, StandardCharsets.UTF_8));
                }
                at = next + 2;
            }
        }

        private static String attribute(String head, String key) {
            int i = head.indexOf(" " + key + "=\"");
            if (i < 0) i = head.indexOf(";" + key + "=\"");
            if (i < 0) return null;
            int start = i + key.length() + 3;
            return head.substring(start, head.indexOf('"', start));
        }
    }

    /** Splits k=v&amp;k=v and URL-decodes keys and values. */
    static Map<String, String> form(String text) {
        Map<String, String> out = new LinkedHashMap<String, String>();
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(decode(key), decode(value));
        }
        return out;
    }

    static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (IOException | IllegalArgumentException e) {
            return text;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        int n;
        while ((n = in.read(b)) > 0) out.write(b, 0, n);
        in.close();
        return out.toByteArray();
    }
}
