/*
 * Abstract binding for the ul__layout_unlock_red_pack_plus layout, holding an image frame, an ad
 * frame and a close icon; RedPackPlusBinding extends it and supplies them. Both inflate overloads
 * create the binding through ViewDataBinding.inflateInternal with that layout, the three-argument
 * one using the default binding component.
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

public abstract class UnlockRedPackPlusBinding extends ViewDataBinding {
    
    public final ImageView closeIcon;
    public final FrameLayout redPackAdLayout;
    public final FrameLayout redPackImgLayout;

    /**
     * The two frames are told apart only by position: the first becomes redPackImgLayout and the
     * last redPackAdLayout.
     */
    public UnlockRedPackPlusBinding(Object bindingComponent, View view, int i, FrameLayout frameLayout, ImageView imageView, FrameLayout frameLayout2) {
        super(bindingComponent, view, i);
        this.redPackImgLayout = frameLayout;
        this.closeIcon = imageView;
        this.redPackAdLayout = frameLayout2;
    }

    @Deprecated
    public static UnlockRedPackPlusBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (UnlockRedPackPlusBinding) ViewDataBinding.inflateInternal(inflater, LayoutResources.ul__layout_unlock_red_pack_plus, root, attachToRoot, bindingComponent);
    }

    public static UnlockRedPackPlusBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with the component from DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
