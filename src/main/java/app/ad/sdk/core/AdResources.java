/*
 * Exposes the app's volume and video-close drawable ids as constants for the ad views.
 */
package app.ad.sdk.core;

import com.hfandroidhy.jctctsspeed.jj.R;

public class AdResources {
    public static final int vigame_volume_on = R.drawable.vigame_volume_on;
    public static final int vigame_volume_off = R.drawable.vigame_volume_off;
    public static final int vigame_video_close = R.drawable.vigame_video_close;
}
