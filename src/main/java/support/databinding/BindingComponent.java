package support.databinding;

/** A data-binding component: the adapters object handed to bindings. androidx DataBindingComponent is one. */
public interface BindingComponent {
}
