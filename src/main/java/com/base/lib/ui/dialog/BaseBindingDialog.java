/*
 * Adapts a data-binding dialog base class to older hook names: each override forwards to a
 * differently named method, and subclasses override that method instead.
 */
package com.base.lib.ui.dialog;

import android.graphics.drawable.Drawable;

import androidx.databinding.ViewDataBinding;

/**
 * The binding dialog under the names the magic-camera dialogs use: getBackgroundDrawable is the window
 * background, deliverResult keeps the result that the opener reads when the dialog goes, and
 * _$_clearFindViewByIdCache is the cache clearing.
 */
public abstract class BaseBindingDialog extends com.mc.cpyr.lib_common.base.BaseBindingDialog<ViewDataBinding> {
    /**
     * Subclasses override this method to set a window background; createBackground passes on
     * whatever it returns, null by default.
     */
    public Drawable getBackgroundDrawable() {
        return null;
    }

    @Override
    public Drawable createBackground() {
        return getBackgroundDrawable();
    }

    public void _$_clearFindViewByIdCache() {
    }

    @Override
    public void clearCache() {
        _$_clearFindViewByIdCache();
    }

    public void deliverResult(int result) {
        setResult(result);
    }
}
