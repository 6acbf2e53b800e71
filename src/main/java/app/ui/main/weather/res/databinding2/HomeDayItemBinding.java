/*
 * Maps four views of mrhtq_item_home_day by id and passes them, cast, to ContentListBinding: a
 * RecyclerView, a FrameLayout container, a TextScaleTextView title and a ConstraintLayout title
 * view.
 */
package app.ui.main.weather.res.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ContextInitializer.binding.BindingComponent;
import app.ui.databinding2.ContentListBinding;
import com.hfandroidhy.jctctsspeed.jj.R;
import com.tz.gg.kits.textscale.TextScaleTextView;

/** The binding of layout mrhtq_item_home_day. */
public class HomeDayItemBinding extends ContentListBinding {
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        // content_list takes slot 1, so the RecyclerView is the first view argument; the size of 5
        // leaves slot 0 for the root.
        VIEW_IDS.put(R.id.content_list, 1);
        VIEW_IDS.put(R.id.container, 2);
        VIEW_IDS.put(R.id.title_text, 3);
        VIEW_IDS.put(R.id.title_view, 4);
    }

    public HomeDayItemBinding(BindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
    }

    private HomeDayItemBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        // A view of another type under one of these ids makes its cast throw ClassCastException
        // during construction.
        super(bindingComponent, root, 0, (RecyclerView) bindings[1], (FrameLayout) bindings[2], (TextScaleTextView) bindings[3], (ConstraintLayout) bindings[4]);
        root.setTag(null);
        setRootTag(root);
    }
}
