/*
 * Base for data-bound dialogs. onCreateView keeps the subclass's binding and returns its root.
 * onStart sizes the dialog window from getDialogWidth and getDialogHeight, and applies
 * createBackground's drawable when it returns one. setResult and getResult hold one int for the
 * opener to read.
 */
package com.mc.cpyr.lib_common.base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

/**
 * A dialog whose view is the root of the binding that createBinding makes, sized by getDialogWidth and
 * getDialogHeight and drawn on createBackground. setResult keeps the result that the dialog's opener reads when it goes.
 */
public abstract class BaseBindingDialog<B extends ViewDataBinding> extends DialogFragment {
    /**
     * Set in onCreateView; requireBinding throws if it is called before then.
     */
    private B binding;
    /**
     * Stays 0 until setResult is called.
     */
    private int result;

    public abstract B createBinding(LayoutInflater inflater, ViewGroup container);

    public B requireBinding() {
        if (binding == null) {
            throw new IllegalStateException("no view");
        }
        return binding;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }

    public void clearCache() {
    }

    /**
     * Returning null keeps the window's own background.
     */
    public Drawable createBackground() {
        return null;
    }

    /** The window width in pixels; MATCH_PARENT by default. */
    public int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /** The window height in pixels; WRAP_CONTENT by default. */
    public int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = createBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window exists only once the dialog has been made, which is the case by onStart. A
        // fragment that is not shown as a dialog has no window and is left unchanged.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setLayout(getDialogWidth(), getDialogHeight());
            Drawable background = createBackground();
            if (background != null) {
                window.setBackgroundDrawable(background);
            }
        }
    }
}
