/*
 * Gathers three drawable resource ids as int constants in one class that cannot be instantiated.
 */
package app.cleanup;

import com.hfandroidhy.jctctsspeed.jj.R;

/** Drawable ids of the cleanup menu cards. */
public final class DrawableIds {
    public static final int menuItemBgOne = R.drawable.menu_item_bg_one;
    public static final int menuItemBgTwo = R.drawable.menu_item_bg_two;
    public static final int menuItemBgThree = R.drawable.menu_item_bg_three;

    private DrawableIds() {
    }
}
