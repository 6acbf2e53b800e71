/*
 * Abstract subclass of HomeBindingBase that adds nothing. Its constructor takes the same fourteen
 * views in the same order and passes them straight to the base, so every field belongs to the base
 * class. Code that takes a HomeBindingBase also accepts this class.
 */
package app.ui.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** The binding of the weather award bubbles, as built by the weather mapper. */
public abstract class RedPackHomeBindingBase extends HomeBindingBase {

    public RedPackHomeBindingBase(Object bindingComponent, View root, int localFieldCount,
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
        // The order here must match HomeBindingBase's parameter list exactly; because many
        // neighbouring parameters share a type, a reordering would still compile but put views in
        // the wrong fields.
        super(bindingComponent, root, localFieldCount, guideIv, guideLayout, itemRed1, itemRed2, itemRed3, itemRed1Text, itemRed2Text, itemRed3Text, lotteryView, itemRed2Layout, itemRed1Icon, itemRed2Icon, itemRed3Icon, phoneView);
    }
}
