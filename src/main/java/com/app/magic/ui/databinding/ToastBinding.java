/*
 * Inflates the toast layout and finds its tip text and its Lottie animation view by id once, in
 * the private constructor.
 */
package com.app.magic.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.app.magic.R;

/** The views of layout toast, found by id. */
public final class ToastBinding extends ViewDataBinding {
    public final TextView magicToastTips;
    public final LottieAnimationView magicToastAnim;

    private ToastBinding(View root) {
        super(null, root, 0);
        magicToastTips = root.findViewById(R.id.magic_toast_tips);
        magicToastAnim = root.findViewById(R.id.magic_toast_anim);
    }

    public static ToastBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.toast, parent, false);
        // The root is inflated unattached first, so the binding always gets the layout's top view;
        // with attachToParent the parent must not be null.
        if (attachToParent) {
            parent.addView(root);
        }
        return new ToastBinding(root);
    }
}
