/*
 * Abstract base binding for the included title bar; its subclass looks up the toolbar and the
 * header layout and passes them to this constructor, which keeps them in final fields.
 */
package app.ui.common.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import support.lifecycle.OwnerHolder;

/** The binding of the included title bar: toolbar and header. */
public abstract class OpenIncludeHeaderBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final LinearLayout headerLayout;

    public OpenIncludeHeaderBinding(Object bindingComponent, View root, int localFieldCount,
            Toolbar toolbar,
            LinearLayout headerLayout) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.headerLayout = headerLayout;
    }

    /**
     * This overload takes an OwnerHolder and passes it unchanged to ViewDataBinding as the
     * LifecycleOwner used to observe LiveData in binding expressions.
     */
    public void setLifecycleOwner(OwnerHolder lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }
}
