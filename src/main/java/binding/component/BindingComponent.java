package binding.component;

/** A data-binding component; ContextInitializer.binding.BindingComponent is the fullest form. */
public interface BindingComponent {
}
