/*
 * Exposes eleven view ids from the generated R class as constants, named exactly as in R. They
 * cover the lock screen views, the feed list with its refresh view and the red pack layout. The
 * private constructor blocks instances.
 */
package app.feed.dialog;

import com.hfandroidhy.jctctsspeed.jj.R;

/** View ids. */
public final class ResourceIds {
    public static final int container = R.id.container;
    public static final int divider = R.id.divider;
    public static final int feed_list = R.id.feed_list;
    public static final int lockBottomLyt = R.id.lockBottomLyt;
    public static final int lockBtn = R.id.lockBtn;
    public static final int lockClose = R.id.lockClose;
    public static final int lockToolbar = R.id.lockToolbar;
    public static final int pull_to_refresh = R.id.pull_to_refresh;
    public static final int red_pack_plus_ad_layout = R.id.red_pack_plus_ad_layout;
    public static final int red_pack_plus_close_iv = R.id.red_pack_plus_close_iv;
    public static final int red_pack_plus_img_layout = R.id.red_pack_plus_img_layout;

    private ResourceIds() {
    }
}
