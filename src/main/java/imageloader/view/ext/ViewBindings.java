/*
 * A static helper that cannot be instantiated and sets a Bitmap straight onto an ImageView.
 */
package imageloader.view.ext;

import android.graphics.Bitmap;
import android.widget.ImageView;

/** Image setters for views. */
public final class ViewBindings {
    private ViewBindings() {
    }

    public static void loadImage(ImageView view, Bitmap bitmap) {
        view.setImageBitmap(bitmap);
    }
}
