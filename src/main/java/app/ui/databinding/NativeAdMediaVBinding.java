/*
 * Abstract binding for the nf__ad_tmpl_media_v native ad template, exposing headline, body and
 * call-to-action text views plus a media container. Both static inflate overloads end in
 * ViewDataBinding.inflateInternal with that layout, and the three-argument one supplies the
 * default binding component.
 */
package app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.tz.gg.kits.textscale.TextScaleTextView;

import app.feed.dialog.LayoutResources;
import androidx.databinding.DataBindingUtil;

public abstract class NativeAdMediaVBinding extends ViewDataBinding {
    
    public final TextScaleTextView bodyView;
    public final TextScaleTextView callToActionView;
    public final TextScaleTextView headlineView;
    public final FrameLayout mediaContainer;

    /**
     * The three text views are told apart only by position: the first becomes the headline, the
     * second the body and the last the call-to-action, with the frame between them as the media
     * container.
     */
    public NativeAdMediaVBinding(Object bindingComponent, View view, int i, TextScaleTextView textScaleTextView, TextScaleTextView textScaleTextView2, FrameLayout frameLayout, TextScaleTextView textScaleTextView3) {
        super(bindingComponent, view, i);
        this.headlineView = textScaleTextView;
        this.bodyView = textScaleTextView2;
        this.mediaContainer = frameLayout;
        this.callToActionView = textScaleTextView3;
    }

    @Deprecated
    public static NativeAdMediaVBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (NativeAdMediaVBinding) ViewDataBinding.inflateInternal(inflater, LayoutResources.nf__ad_tmpl_media_v, root, attachToRoot, bindingComponent);
    }

    public static NativeAdMediaVBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with the component from DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
