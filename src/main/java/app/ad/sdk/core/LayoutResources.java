/*
 * Exposes the native plaque video layout id as a constant.
 */
package app.ad.sdk.core;

import com.hfandroidhy.jctctsspeed.jj.R;

public class LayoutResources {
    public static final int vigame_native_plaque_video_layout = R.layout.vigame_native_plaque_video_layout;
}
