/*
 * Performs blocking GETs with one shared OkHttp client, using 15-second connect and read timeouts
 * and turning every failure into null. A static route table is filled from a system property when
 * the class loads and can be changed through route. The table rewrites the scheme, host and port
 * of any request whose host matches. execute blocks, so it must run off the main thread.
 */
package sdk.core.base.common.net;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Blocking HTTP GET returning the body as text. A host can be routed to another base URL (a
 * setting: e.g. the WeChat API or the config host pointed at a server on this machine).
 */
public class HttpClient {

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    private static final Map<String, HttpUrl> ROUTES = new ConcurrentHashMap<>();

    static {
        // The setting: system property sdk.http.routes, "host=baseUrl;host=baseUrl".
        String routes = System.getProperty("sdk.http.routes", "");
        // The empty default splits into one empty entry. Entries with no '=' or with nothing
        // before it are skipped, and each entry is split at its first '=', so the base URL may
        // itself contain '='.
        for (String entry : routes.split(";")) {
            int eq = entry.indexOf('=');
            if (eq > 0) {
                route(entry.substring(0, eq).trim(), entry.substring(eq + 1).trim());
            }
        }
    }

    /**
     * Sends requests for host to baseUrl's scheme, host and port instead; null removes the route.
     */
    public static void route(String host, String baseUrl) {
        if (baseUrl == null) {
            ROUTES.remove(host);
        } else {
            // HttpUrl.get throws on a malformed base URL instead of storing it.
            ROUTES.put(host, HttpUrl.get(baseUrl));
        }
    }

    public Request get(String url) {
        return new Request(url);
    }

    public static final class Request {
        public final String url;

        Request(String url) {
            this.url = url;
        }

        /**
         * @return the body of a 2xx response, or null on any failure
         */
        public String execute() {
            HttpUrl target = HttpUrl.parse(url);
            if (target == null) {
                return null;
            }
            // Routes are looked up by the exact host only; the port and path of the original URL
            // play no part in the match.
            HttpUrl route = ROUTES.get(target.host());
            if (route != null) {
                // Only the scheme, host and port change, so the path and query of the original URL
                // carry over.
                target = target.newBuilder().scheme(route.scheme()).host(route.host()).port(route.port()).build();
            }
            okhttp3.Request request = new okhttp3.Request.Builder().url(target).get().build();
            try (Response response = CLIENT.newCall(request).execute()) {
                ResponseBody body = response.body();
                // A non-2xx status and a missing body both give null, the same as a network error.
                if (!response.isSuccessful() || body == null) {
                    return null;
                }
                return body.string();
            } catch (IOException e) {
                return null;
            }
        }
    }
}
