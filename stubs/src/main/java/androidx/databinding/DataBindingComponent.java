// Stand-in: androidx.databinding.DataBindingComponent, the component interface that the data-binding build
// step would generate for the app (it declares no adapters here).
package androidx.databinding;

public interface DataBindingComponent extends support.databinding.BindingComponent {
}
