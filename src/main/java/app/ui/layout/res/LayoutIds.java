/*
 * Copies layout resource ids from the app's R class into constants under this package; each equals
 * the R.layout field of the same name. Renaming a layout file breaks its line at compile time, and
 * the private constructor stops instances.
 */
package app.ui.layout.res;

import com.hfandroidhy.jctctsspeed.jj.R;

/** Layout resource ids. */
public final class LayoutIds {
    public static final int ad_render_tip_white_native = R.layout.ad_render_tip_white_native;
    public static final int cleanup_fragment_home = R.layout.cleanup_fragment_home;
    public static final int cleanup_fragment_home_header = R.layout.cleanup_fragment_home_header;
    public static final int cleanup_item_menu_home = R.layout.cleanup_item_menu_home;
    public static final int cleanup_item_menu_recommend = R.layout.cleanup_item_menu_recommend;
    public static final int cleanup_item_menu_title = R.layout.cleanup_item_menu_title;
    public static final int scenes_item_home_footer = R.layout.scenes_item_home_footer;
    public static final int scenes_item_menu_title = R.layout.scenes_item_menu_title;

    private LayoutIds() {
    }
}
