/*
 * Abstract binding for the news_fragment_scenes_result layout, holding its root frame, icon,
 * title, description and action layout. The four-argument inflate creates the binding through
 * ViewDataBinding.inflateInternal and casts it, and the three-argument overload forwards with the
 * default binding component.
 */
package app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.feed.dialog.LayoutResources;
import androidx.databinding.DataBindingUtil;

public abstract class ScenesResultBinding extends ViewDataBinding {
    
    public final ConstraintLayout actionLayout;
    public final TextView descriptionView;
    public final ImageView iconView;
    public final FrameLayout resultRoot;
    public final TextView titleView;

    /**
     * Fields are taken by position: the first ImageView becomes iconView, the first TextView
     * titleView, the second TextView descriptionView and the ConstraintLayout actionLayout, so a
     * subclass must pass its views in this order.
     */
    public ScenesResultBinding(Object bindingComponent, View view, int i, FrameLayout frameLayout, ImageView imageView, TextView textView, ImageView imageView2, TextView textView2, ConstraintLayout constraintLayout) {
        super(bindingComponent, view, i);
        this.resultRoot = frameLayout;
        this.iconView = imageView;
        this.titleView = textView;
        this.descriptionView = textView2;
        this.actionLayout = constraintLayout;
    }

    @Deprecated
    public static ScenesResultBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ScenesResultBinding) ViewDataBinding.inflateInternal(inflater, LayoutResources.news_fragment_scenes_result, root, attachToRoot, bindingComponent);
    }

    public static ScenesResultBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with the component from DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
