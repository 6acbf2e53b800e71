/*
 * Records on the renderer the height-to-width ratio of a downloaded image; a failed download
 * leaves the stored ratio as it was.
 */
package ads.adapter;

import android.graphics.Bitmap;

import ads.core.tools.common.image.ImageLoader;

public class AspectRatioCallback implements ImageLoader.ImageLoadCallback {
    public final NativeLoadListener loadListener;

    public AspectRatioCallback(NativeLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onLoadSuccess(String url, Bitmap bitmap) {
        // A null or zero-width bitmap is skipped, which keeps the division defined; a 1280x720
        // bitmap stores 720/1280 = 0.5625.
        if (bitmap != null && bitmap.getWidth() != 0) {
            GdtNativeRenderer.setImageAspectRatio(
                    loadListener.renderer,
                    bitmap.getHeight() / (float) bitmap.getWidth()
            );
        }
    }

    @Override
    public void onLoadFail(String url, String msg) {
    }
}
