/*
 * Maps layouts to bindings for a module whose component is the combined BindingComponent. The
 * framework's overloads cast the component and pass it on, but both binders return null and every
 * tag maps to 0, so no layout here ever gets a binding.
 */
package ContextInitializer.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * A module mapper whose bindings take a {@link BindingComponent}. As it stands it owns no layouts: the
 * module mappers that have none are this class as it is.
 */
public class LaunchConfig extends ContextInitializer.databinding.DataBinderMapper {
    public ViewDataBinding getDataBinder(BindingComponent component, View view, int layoutId) {
        return null;
    }

    public ViewDataBinding createDataBinding(BindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(ContextInitializer.databinding.BindingComponent component, View view,
            int layoutId) {
        // The cast needs a component that implements the combined interface; any other component
        // throws ClassCastException.
        return getDataBinder((BindingComponent) component, view, layoutId);
    }

    @Override
    public ViewDataBinding getDataBinder(ContextInitializer.databinding.BindingComponent component, View[] views,
            int layoutId) {
        return createDataBinding((BindingComponent) component, views, layoutId);
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }
}
