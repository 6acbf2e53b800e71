/*
 * Maps its one known layout to the generated binding. getDataBinder checks the root view's tag
 * before building the binding, and getLayoutId turns the tag back into the layout id.
 */
package com.vellafen.openlib;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.common.R;
import app.ui.common.binding.OpenIncludeHeaderBindingImpl;
import ContextInitializer.binding.BindingComponent;
import ContextInitializer.binding.LaunchConfig;

/** The data-binding mapper of this module: its one data-bound layout is the included title bar. */
public class DataBinderMapperImpl extends LaunchConfig {
    private static final String TAG = "layout/open_include_header_0";

    @Override
    public ViewDataBinding getDataBinder(BindingComponent component, View view, int layoutId) {
        // Every other layout gives null.
        if (layoutId != R.layout.open_include_header) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            // A missing tag and a wrong tag fail differently: RuntimeException versus
            // IllegalArgumentException.
            throw new RuntimeException("view must have a tag");
        }
        if (!TAG.equals(tag)) {
            throw new IllegalArgumentException("The tag for open_include_header is invalid. Received: " + tag);
        }
        return new OpenIncludeHeaderBindingImpl(component, view);
    }

    @Override
    public int getLayoutId(String tag) {
        // An unknown tag gives 0, which is no layout id.
        return TAG.equals(tag) ? R.layout.open_include_header : 0;
    }
}
