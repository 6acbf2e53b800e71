/*
 * Sends a report request to a given address on AdLoader's shared worker pool and posts either the
 * answer text or the error message to the main thread. It goes through AdLoader.fetch, so any
 * status outside 2xx counts as a failure. A single shared instance serves all callers.
 */
package app.nativead;

import android.content.Context;

import okhttp3.ResponseBody;

/**
 * Sends the self-served ads' show, click and track reports: a GET of the report address, answered
 * on the main thread.
 */
public class ReportManager {

    public interface ReportCallback {
        void onFailure(String errorMsg);

        void onSuccess(String data);
    }

    private static final ReportManager INSTANCE = new ReportManager();

    public static ReportManager getInstance() {
        return INSTANCE;
    }

    public void report(Context context, final String url, final ReportCallback callback) {
        AdLoader.WORKER.execute(() -> {
            // try-with-resources closes the body after string() reads it, whether the read
            // succeeds or throws.
            try (ResponseBody body = AdLoader.fetch(url)) {
                final String data = body.string();
                AdLoader.MAIN.post(() -> callback.onSuccess(data));
            } catch (Exception e) {
                AdLoader.MAIN.post(() -> callback.onFailure(String.valueOf(e.getMessage())));
            }
        });
    }
}
