/*
 * Abstract base binding for the award bubble area. The constructor takes fourteen views from a
 * subclass and stores each in a final field of the same name. Each of the three bubbles has a
 * container, a text and an icon, numbered 1 to 3. Alongside them are the guide views, the lottery
 * and phone views and an extra layout for bubble 2. RedPackHomeBindingBase extends this class and
 * forwards the same arguments unchanged.
 */
package app.ui.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/** The binding of the weather award bubbles. */
public abstract class HomeBindingBase extends ViewDataBinding {
    public final ImageView guideIv;
    public final LinearLayout guideLayout;
    public final ConstraintLayout itemRed1;
    public final ConstraintLayout itemRed2;
    public final ConstraintLayout itemRed3;
    public final TextView itemRed1Text;
    public final TextView itemRed2Text;
    public final TextView itemRed3Text;
    public final ConstraintLayout lotteryView;
    /**
     * itemRed2Layout is a ConstraintLayout separate from itemRed2, and bubble 2 is the only bubble
     * with such an extra layout.
     */
    public final ConstraintLayout itemRed2Layout;
    public final ImageView itemRed1Icon;
    public final ImageView itemRed2Icon;
    public final ImageView itemRed3Icon;
    public final ConstraintLayout phoneView;

    /**
     * Argument order matters because neighbouring parameters share types (three ConstraintLayouts,
     * three TextViews, three ImageViews), so a swapped pair still compiles but puts the wrong view
     * in a field.
     */
    public HomeBindingBase(Object bindingComponent, View root, int localFieldCount,
            ImageView guideIv,
            LinearLayout guideLayout,
            ConstraintLayout itemRed1,
            ConstraintLayout itemRed2,
            ConstraintLayout itemRed3,
            TextView itemRed1Text,
            TextView itemRed2Text,
            TextView itemRed3Text,
            ConstraintLayout lotteryView,
            ConstraintLayout itemRed2Layout,
            ImageView itemRed1Icon,
            ImageView itemRed2Icon,
            ImageView itemRed3Icon,
            ConstraintLayout phoneView) {
        super(bindingComponent, root, localFieldCount);
        this.guideIv = guideIv;
        this.guideLayout = guideLayout;
        this.itemRed1 = itemRed1;
        this.itemRed2 = itemRed2;
        this.itemRed3 = itemRed3;
        this.itemRed1Text = itemRed1Text;
        this.itemRed2Text = itemRed2Text;
        this.itemRed3Text = itemRed3Text;
        this.lotteryView = lotteryView;
        this.itemRed2Layout = itemRed2Layout;
        this.itemRed1Icon = itemRed1Icon;
        this.itemRed2Icon = itemRed2Icon;
        this.itemRed3Icon = itemRed3Icon;
        this.phoneView = phoneView;
    }
}
