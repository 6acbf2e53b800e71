// Stand-in: androidx.databinding.DataBinderMapper (data-binding runtime, not served): turns a layout id and
// its inflated root view into the layout's binding.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

    public abstract int getLayoutId(String tag);

    /**
     * This stub always returns null, while the data-binding library declares this method abstract.
     */
    public String convertBrIdToString(int id) {
        return null;
    }

    /** The mappers of the modules this one depends on. */
    public List<? extends DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
