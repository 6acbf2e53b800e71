package oo0ooo00.oOOo0OOo;

/** A data-binding component; ContextInitializer.binding.BindingComponent is the fullest form. */
public interface oOOO0oo_2 {
}
