/*
 * Abstract base binding for the share card. It holds the code image, the friend and talk layouts
 * and shareLayout, an RCLayout, all passed in by a subclass and kept in final fields.
 */
package app.ui.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.mc.cpyr.weather.model.widget.RCLayout;

/** The binding of the share card. */
public abstract class ItemElement extends ViewDataBinding {
    public final ImageView codeIv;
    public final LinearLayout friendLayout;
    public final RCLayout shareLayout;
    public final LinearLayout talkLayout;

    /**
     * The two LinearLayout parameters, friendLayout and talkLayout, are separated by shareLayout;
     * because they share a type, swapping them would compile but bind the wrong layout.
     */
    public ItemElement(Object bindingComponent, View root, int localFieldCount,
            ImageView codeIv,
            LinearLayout friendLayout,
            RCLayout shareLayout,
            LinearLayout talkLayout) {
        super(bindingComponent, root, localFieldCount);
        this.codeIv = codeIv;
        this.friendLayout = friendLayout;
        this.shareLayout = shareLayout;
        this.talkLayout = talkLayout;
    }
}
