/*
 * Abstract binding for the nf__ad_tmpl_media_p native ad template, holding its call-to-action
 * button, media frame, icon image and headline text. The four-argument inflate builds the layout
 * through ViewDataBinding.inflateInternal and casts the result. The three-argument overload
 * forwards to it with the default binding component, so callers need not supply one.
 */
package app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.vellafen.admodule.ui.CompatRecycledImageView;
import com.tz.gg.kits.textscale.TextScaleButton;
import com.tz.gg.kits.textscale.TextScaleTextView;

import app.feed.dialog.LayoutResources;
import androidx.databinding.DataBindingUtil;

public abstract class NativeAdMediaPBinding extends ViewDataBinding {
    
    public final TextScaleButton callToActionButton;
    public final CompatRecycledImageView iconImage;
    public final TextScaleTextView headlineView;
    public final FrameLayout mediaFrame;

    /**
     * Fields are assigned by parameter position: the button, then the media frame, the recycled
     * icon view and the headline text view, so a subclass must pass its views in this order.
     */
    public NativeAdMediaPBinding(Object bindingComponent, View view, int i, TextScaleButton textScaleButton, FrameLayout frameLayout, CompatRecycledImageView compatRecycledImageView, TextScaleTextView textScaleTextView) {
        super(bindingComponent, view, i);
        this.callToActionButton = textScaleButton;
        this.mediaFrame = frameLayout;
        this.iconImage = compatRecycledImageView;
        this.headlineView = textScaleTextView;
    }

    @Deprecated
    public static NativeAdMediaPBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (NativeAdMediaPBinding) ViewDataBinding.inflateInternal(inflater, LayoutResources.nf__ad_tmpl_media_p, root, attachToRoot, bindingComponent);
    }

    public static NativeAdMediaPBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with the component from DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
