package app.ad.sdk.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Loads an image from its address off the main thread and answers on the main thread. */
public class BitmapLoader {

    public interface BitmapLoadCallback {
        void onLoaded(Bitmap bitmap);

        void onLoadFailed();
    }

    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public BitmapLoader(Context context) {
    }

    public void load(final String url, final BitmapLoadCallback callback) {
        WORKER.execute(() -> {
            Bitmap bitmap = null;
            try (Response response = HTTP.newCall(new Request.Builder().url(url).build()).execute()) {
                if (response.isSuccessful() && response.body() != null) {
                    bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                }
            } catch (Exception ignored) {
            }
            final Bitmap loaded = bitmap;
            MAIN.post(() -> {
                if (loaded != null) {
                    callback.onLoaded(loaded);
                } else {
                    callback.onLoadFailed();
                }
            });
        });
    }
}
