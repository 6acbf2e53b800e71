/*
 * Collects the app's R ids, layouts and drawables that the ad code uses into nested constant
 * classes, grouped by resource type. Ad code refers to these holders instead of the app's R class
 * directly.
 */
package ads.core.resource.values;

import com.hfandroidhy.jctctsspeed.jj.R;

/** The app resources the TT ad adapters use, by kind. */
public final class AppResources {
    /**
     * The class holds only static constants, and the private constructor keeps it from being
     * instantiated.
     */
    private AppResources() {
    }

    public static final class IdRes {
        /**
         * Each constant takes its R value at class initialisation, so a renamed or removed
         * resource fails the build here.
         */
        public static final int headline_splash_layout = R.id.headline_splash_layout;
        public static final int splash_container = R.id.splash_container;
        public static final int dn_id_banner = R.id.dn_id_banner;
        public static final int fl_ad_container = R.id.fl_ad_container;
    }

    public static final class LayoutRes {
        public static final int activity_splash_headline = R.layout.activity_splash_headline;
        public static final int tt_native_m_msg = R.layout.tt_native_m_msg;
    }

    public static final class DrawableRes {
        public static final int tt_close = R.drawable.tt_close;
        public static final int tt_logo = R.drawable.tt_logo;
        public static final int tt_new_logo = R.drawable.tt_new_logo;
    }
}
