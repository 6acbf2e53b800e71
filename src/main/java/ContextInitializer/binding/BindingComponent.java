package ContextInitializer.binding;

import androidx.databinding.DataBindingComponent;

/** The data-binding component under all the names the bindings use for it. */
public interface BindingComponent extends DataBindingComponent, binding.component.BindingComponent,
        binding.runtime.BindingComponent, binding.support.BindingComponent,
        ContextInitializer.databinding.BindingComponent {
}
