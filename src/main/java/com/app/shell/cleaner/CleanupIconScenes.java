/*
 * Re-exports the app module's drawable ids for the twelve scene icons as static int fields, so
 * code in this package reads an icon id without referring to R. Each field holds exactly the
 * resource id of the drawable with the same name, so it works anywhere a drawable resource id is
 * accepted, such as ImageView.setImageResource.
 */
package com.app.shell.cleaner;

import com.hfandroidhy.jctctsspeed.jj.R;

/** The icons of the home menu scenes. */
public final class CleanupIconScenes {
    public static final int cleanup_icon_scenes_phone_speed = R.drawable.cleanup_icon_scenes_phone_speed;
    public static final int cleanup_icon_scenes_power_speed = R.drawable.cleanup_icon_scenes_power_speed;
    public static final int cleanup_icon_scenes_short_video = R.drawable.cleanup_icon_scenes_short_video;
    public static final int cleanup_icon_scenes_wechat_speed = R.drawable.cleanup_icon_scenes_wechat_speed;
    public static final int cleanup_icon_scenes_antivirus = R.drawable.cleanup_icon_scenes_antivirus;
    public static final int cleanup_icon_scenes_caton_speed = R.drawable.cleanup_icon_scenes_caton_speed;
    public static final int cleanup_icon_scenes_qq_speed = R.drawable.cleanup_icon_scenes_qq_speed;
    public static final int cleanup_icon_scenes_network_speed = R.drawable.cleanup_icon_scenes_network_speed;
    public static final int cleanup_icon_scenes_camera_check = R.drawable.cleanup_icon_scenes_camera_check;
    public static final int cleanup_icon_scenes_uninstall_clean = R.drawable.cleanup_icon_scenes_uninstall_clean;
    public static final int cleanup_icon_scenes_cool_down = R.drawable.cleanup_icon_scenes_cool_down;
    public static final int cleanup_icon_scenes_signal_speed = R.drawable.cleanup_icon_scenes_signal_speed;

    /**
     * The private constructor keeps the class a holder of constants only, with no instances.
     */
    private CleanupIconScenes() {
    }
}
