/*
 * Exposes two colour resource ids from the generated R class as constants; the private constructor
 * blocks instances.
 */
package app.feature.cleanup.module;

import com.hfandroidhy.jctctsspeed.jj.R;

/** Colour ids of the cleanup home. */
public final class ColorIds {
    public static final int titleBackGround = R.color.titleBackGround;
    public static final int open_text_black = R.color.open_text_black;

    private ColorIds() {
    }
}
