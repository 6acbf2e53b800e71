/*
 * Close-button handler for the banner: it asks the renderer to end the show, detach the banner
 * view and mark banners inactive.
 */
package ads.adapter;

import android.view.View;

public class BannerCloseClickListener implements View.OnClickListener {
    public final BannerLoadListener loadListener;

    public BannerCloseClickListener(BannerLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onClick(View view) {
        loadListener.renderer.destroyBanner(loadListener.instance);
    }
}
