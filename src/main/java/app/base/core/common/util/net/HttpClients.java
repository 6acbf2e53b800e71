/*
 * Each call builds a fresh client with its own connection pool and dispatcher; the write timeout
 * keeps OkHttp's default.
 */
package app.base.core.common.util.net;

import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;

/**
 * Builds the app's HTTP clients.
 */
public final class HttpClients {
    private HttpClients() {
    }

    /**
     * A client with 15 s timeouts that retries a failed connection and follows redirects as
     * asked.
     */
    public static OkHttpClient create(boolean retryOnConnectionFailure, boolean followRedirects) {
        // Connect and read limits are separate, e.g. a server silent for 15 s between bytes fails
        // the read even after a quick connect.
        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .retryOnConnectionFailure(retryOnConnectionFailure)
                .followRedirects(followRedirects)
                .build();
    }
}
