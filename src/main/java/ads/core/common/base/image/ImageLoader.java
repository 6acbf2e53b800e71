package ads.core.common.base.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads an ad picture into a Bitmap off the main thread: a file: address from disk, http(s) over the network,
 * others through the content resolver. The result comes back on the main thread.
 */
public class ImageLoader {
    public interface ImageLoadCallback {
        void onLoadSuccess(String url, Bitmap bitmap);

        void onLoadFail(String url, String msg);
    }

    private static final ImageLoader INSTANCE = new ImageLoader();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void loadBitmap(Context context, final String url, final ImageLoadCallback callback) {
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        worker.execute(() -> {
            Bitmap bitmap = null;
            String error = "no picture at " + url;
            try {
                bitmap = decode(app, url);
            } catch (IOException | RuntimeException e) {
                error = e.toString();
            }
            final Bitmap result = bitmap;
            final String msg = error;
            main.post(() -> {
                if (result != null) {
                    callback.onLoadSuccess(url, result);
                } else {
                    callback.onLoadFail(url, msg);
                }
            });
        });
    }

    private static Bitmap decode(Context context, String url) throws IOException {
        if (url == null || url.isEmpty()) {
            return null;
        }
        Uri uri = Uri.parse(url);
        if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            } finally {
                connection.disconnect();
            }
        }
        if ("file".equals(uri.getScheme())) {
            return BitmapFactory.decodeFile(uri.getPath());
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return in == null ? null : BitmapFactory.decodeStream(in);
        }
    }
}
