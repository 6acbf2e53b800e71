/*
 * load picks a path by URL scheme and hands the work to decode, which opens a stream, decodes it
 * and returns either a Bitmap or a failure message. deliver then posts onLoadSuccess or onLoadFail
 * to the main looper. Web URLs go through java.net.URL on a shared background thread. Every other
 * scheme, or none, goes through the content resolver on the calling thread.
 */
package ads.core.tools.common.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads a picture of an ad into a bitmap. Local pictures (android.resource, file and content URLs) are read at
 * once, web pictures on a background thread; the callback always comes later on the main thread.
 */
public class ImageLoader {
    public interface ImageLoadCallback {
        void onLoadSuccess(String url, Bitmap bitmap);

        void onLoadFail(String url, String msg);
    }

    /**
     * One thread serves all instances, so web loads run one at a time in the order they were
     * requested.
     */
    private static final ExecutorService NETWORK = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public void load(Context context, String url, ImageLoadCallback callback) {
        if (url == null || url.isEmpty()) {
            // A null or empty URL never reaches Uri.parse. The failure reports the URL as given,
            // which may be null.
            MAIN.post(() -> callback.onLoadFail(url, "url is empty"));
            return;
        }
        String scheme = Uri.parse(url).getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            NETWORK.execute(() -> deliver(url, decode(context, url, true), callback));
        } else {
            deliver(url, decode(context, url, false), callback);
        }
    }

    private static Object decode(Context context, String url, boolean web) {
        try (InputStream in = web ? new URL(url).openStream()
                : context.getContentResolver().openInputStream(Uri.parse(url))) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // A stream that is not an image gives a null bitmap, which is reported as a failure
            // message rather than as a null success.
            return bitmap != null ? bitmap : "not a picture";
        } catch (Exception e) {
            // String.valueOf turns a missing exception message into the text "null", so the
            // failure path always carries a String.
            return String.valueOf(e.getMessage());
        }
    }

    private static void deliver(String url, Object result, ImageLoadCallback callback) {
        MAIN.post(() -> {
            if (result instanceof Bitmap) {
                callback.onLoadSuccess(url, (Bitmap) result);
            } else {
                callback.onLoadFail(url, (String) result);
            }
        });
    }
}
