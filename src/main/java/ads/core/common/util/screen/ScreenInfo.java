/*
 * Holds a fixed width and height in pixels, read through getters. Nothing is recomputed after
 * construction, so a new size needs a new instance.
 */
package ads.core.common.util.screen;

/** The display's size in pixels, as the ad views size themselves against it. */
public class ScreenInfo {
    private final int width;
    private final int height;

    public ScreenInfo(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Returns the same value as getHeight.
     */
    public int getScreenHeight() {
        return height;
    }

    /** The tallest a square ad can be on this screen: its shorter side. */
    public int getMaxHeight() {
        return Math.min(width, height);
    }
}
