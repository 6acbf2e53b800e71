// Stand-in: the HTTP side shared by the local map, weather and ad services; a JDK HttpServer on
// 127.0.0.1 that hands each GET to answer() and writes the JSON (or file) it returns.
package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class LocalServer {
    /** An HTTP status and a JSON body, or other content of its type. */
    public static final class Answer {
        public final int code;
        public final byte[] body;
        public final String type;

        public Answer(int code, String body) {
            this(code, body.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        }

        public Answer(int code, byte[] body, String type) {
            this.code = code;
            this.body = body;
            this.type = type;
        }
    }

    private HttpServer server;

    /** Computes the answer to a GET of path with the query parameters, sent from clientIp. */
    protected abstract Answer answer(String path, Map<String, String> query, String clientIp);

    /** Starts on a free port of 127.0.0.1; returns this. */
    public synchronized LocalServer start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", this::handle);
            server.start();
        }
        return this;
    }

    /** The base address, e.g. "http://127.0.0.1:40123", without a trailing slash. */
    public synchronized String url() {
        if (server == null) {
            throw new IllegalStateException("not started");
        }
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        HttpServer stopping;
        synchronized (this) {
            stopping = server;
            server = null;
        }
        // outside the lock: stop waits for the request in hand, whose answer may ask for url()
        if (stopping != null) {
            stopping.stop(0);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Answer answer;
        try {
            answer = answer(exchange.getRequestURI().getPath(), parse(exchange.getRequestURI().getRawQuery()),
                    exchange.getRemoteAddress().getAddress().getHostAddress());
        } catch (RuntimeException e) {
            answer = new Answer(500, "{\"status\":\"failed\",\"error\":\"" + e + "\"}");
        }
        byte[] bytes = answer.body;
        exchange.getResponseHeaders().set("Content-Type", answer.type);
        exchange.sendResponseHeaders(answer.code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parse(String rawQuery) {
        Map<String, String> query = new LinkedHashMap<>();
        if (rawQuery == null) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }
}
