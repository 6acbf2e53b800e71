/*
 * Abstract base binding for an ad item. It holds the AdContainerFrameLayout that receives the ad
 * view and the root LinearLayout, both passed in by a subclass and kept in final fields.
 */
package app.ui.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.vellafen.baselib.view.layout.AdContainerFrameLayout;

/** The binding of a home-page ad item: the frame the ad view goes into. */
public abstract class AdBinding extends ViewDataBinding {
    public final AdContainerFrameLayout adContainer;
    public final LinearLayout rootLayout;

    public AdBinding(Object bindingComponent, View root, int localFieldCount,
            AdContainerFrameLayout adContainer,
            LinearLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.adContainer = adContainer;
        this.rootLayout = rootLayout;
    }
}
