/*
 * Puts a remote image into an ImageView through Glide, using one shared loader reached as
 * Companion.getInstance().
 */
package ad.core.base.nativead.image;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Loads an ad's image url into an image view; an empty url leaves the view as it is. */
public final class AdImageLoader {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private final AdImageLoader instance = new AdImageLoader();

        public AdImageLoader getInstance() {
            return instance;
        }
    }

    public void loadImage(ImageView view, String url) {
        // A null or empty url skips the load, so the view keeps its current drawable.
        if (url != null && !url.isEmpty()) {
            Glide.with(view).load(url).into(view);
        }
    }
}
