/*
 * Abstract base binding for the lockscreen dialog container layout, holding the bottom layout,
 * lock button and close button taken from its constructor. Its static inflate overloads create the
 * layout through ViewDataBinding.inflateInternal, which returns the binding made for that layout,
 * and cast the result to this type. The three-argument overload passes the default binding
 * component on to the four-argument one.
 */
package app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.feed.dialog.LayoutResources;
import androidx.databinding.DataBindingUtil;

public abstract class LockscreenDialogBinding extends ViewDataBinding {
    
    public final AppCompatImageButton closeButton;
    public final ConstraintLayout lockBottomLayout;
    public final AppCompatButton lockButton;

    public LockscreenDialogBinding(Object bindingComponent, View view, int i, FrameLayout frameLayout, View view2, ConstraintLayout constraintLayout, AppCompatButton button, AppCompatImageButton imageButton, ConstraintLayout constraintLayout2) {
        super(bindingComponent, view, i);
        this.lockBottomLayout = constraintLayout;
        this.lockButton = button;
        this.closeButton = imageButton;
    }

    @Deprecated
    public static LockscreenDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Inflates lsc__layout_dialog_lockscreen_container into root, attaching it only when
        // attachToRoot is true, and returns the binding created for that layout.
        return (LockscreenDialogBinding) ViewDataBinding.inflateInternal(inflater, LayoutResources.lsc__layout_dialog_lockscreen_container, root, attachToRoot, bindingComponent);
    }

    public static LockscreenDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Same as the deprecated overload, with the component taken from DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
