/*
 * Lets a module mapper work with the module's own BindingComponent: the framework calls the
 * DataBindingComponent overloads, and they cast and hand off to the abstract ones that a subclass
 * implements.
 */
package ContextInitializer.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** A module mapper whose bindings take a {@link BindingComponent}. */
public abstract class DataBinderMapper extends androidx.databinding.DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(BindingComponent component, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(BindingComponent component, View[] views, int layoutId);

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A component that is not a BindingComponent fails the cast with ClassCastException; null
        // passes through the cast.
        return getDataBinder((BindingComponent) component, view, layoutId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return getDataBinder((BindingComponent) component, views, layoutId);
    }
}
