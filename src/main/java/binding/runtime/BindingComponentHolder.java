/*
 * Returns whatever DataBindingUtil holds as the default component, null until one is set with
 * setDefaultComponent.
 */
package binding.runtime;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

/** The default data-binding component. */
public final class BindingComponentHolder {
    private BindingComponentHolder() {
    }

    public static DataBindingComponent getDefaultComponent() {
        return DataBindingUtil.getDefaultComponent();
    }
}
