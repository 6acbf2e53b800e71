/*
 * Exposes the view ids of the ad layouts as constants, so ad code reads them from here and not
 * from the app's R class directly. The field names match the id names one for one.
 */
package app.ad.sdk.core;

import com.hfandroidhy.jctctsspeed.jj.R;

public class ResourceIds {
    public static final int media_container = R.id.media_container;
    public static final int countDownView = R.id.countDownView;
    public static final int img_close = R.id.img_close;
    public static final int img_icon = R.id.img_icon;
    public static final int img_log = R.id.img_log;
    public static final int tv_tittle = R.id.tv_tittle;
    public static final int tv_desc = R.id.tv_desc;
    public static final int tv_btn = R.id.tv_btn;
    public static final int voice_selector = R.id.voice_selector;
}
