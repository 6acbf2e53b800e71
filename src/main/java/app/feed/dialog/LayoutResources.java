/*
 * Exposes six layout resource ids from the generated R class as constants, under the same names
 * the R fields have. Callers in this package can use them without importing R, and no instance can
 * be made.
 */
package app.feed.dialog;

import com.hfandroidhy.jctctsspeed.jj.R;

/** Layout resource ids. */
public final class LayoutResources {
    public static final int lsc__layout_dialog_lockscreen_container = R.layout.lsc__layout_dialog_lockscreen_container;
    public static final int news_fragment_scenes_result = R.layout.news_fragment_scenes_result;
    public static final int nf__ad_tmpl_media_p = R.layout.nf__ad_tmpl_media_p;
    public static final int nf__ad_tmpl_media_v = R.layout.nf__ad_tmpl_media_v;
    public static final int ul__layout_unlock_red_pack_plus = R.layout.ul__layout_unlock_red_pack_plus;
    public static final int ul__layout_unlock_temp1 = R.layout.ul__layout_unlock_temp1;

    private LayoutResources() {
    }
}
