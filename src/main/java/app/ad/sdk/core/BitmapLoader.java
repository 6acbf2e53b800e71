/*
 * Wraps ImageLoader behind a simpler callback: onLoaded receives only the bitmap, and onLoadFailed
 * receives nothing. The image address and the error text that ImageLoader reports are not passed
 * on.
 */
package app.ad.sdk.core;

import android.content.Context;
import android.graphics.Bitmap;

import ads.core.tools.common.image.ImageLoader;

/** Loads an image from its address off the main thread and answers on the main thread (through ImageLoader). */
public class BitmapLoader {

    public interface BitmapLoadCallback {
        void onLoaded(Bitmap bitmap);

        void onLoadFailed();
    }

    private final Context context;

    public BitmapLoader(Context context) {
        this.context = context;
    }

    public void load(final String url, final BitmapLoadCallback callback) {
        // Every call creates a new ImageLoader, and every load uses the context given at
        // construction.
        new ImageLoader().load(context, url, new ImageLoader.ImageLoadCallback() {
            @Override
            public void onLoadSuccess(String loaded, Bitmap bitmap) {
                callback.onLoaded(bitmap);
            }

            @Override
            public void onLoadFail(String failed, String msg) {
                callback.onLoadFailed();
            }
        });
    }
}
