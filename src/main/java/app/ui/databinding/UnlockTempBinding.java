/*
 * Abstract binding for the ul__layout_unlock_temp1 layout, exposing a frame for the lock content
 * and an unlock image. The four-argument inflate builds the layout through
 * ViewDataBinding.inflateInternal and casts the result to this type, and the three-argument
 * overload forwards to it with DataBindingUtil's default component.
 */
package app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.feed.dialog.LayoutResources;
import androidx.databinding.DataBindingUtil;

public abstract class UnlockTempBinding extends ViewDataBinding {
    
    public final FrameLayout lockLayout;
    public final ImageView unlockImage;

    public UnlockTempBinding(Object bindingComponent, View view, int i, FrameLayout frameLayout, ImageView imageView) {
        super(bindingComponent, view, i);
        this.lockLayout = frameLayout;
        this.unlockImage = imageView;
    }

    @Deprecated
    public static UnlockTempBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // attachToRoot decides whether the inflated view is added to root, as with LayoutInflater.
        return (UnlockTempBinding) ViewDataBinding.inflateInternal(inflater, LayoutResources.ul__layout_unlock_temp1, root, attachToRoot, bindingComponent);
    }

    public static UnlockTempBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with the component from DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
