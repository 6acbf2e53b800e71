/*
 * Finds four views of award_btn_view by id and passes them, cast to fixed types, into the
 * AwardBtnBinding constructor.
 */
package app.ui.main.weather.res.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ContextInitializer.binding.BindingComponent;
import app.ui.databinding2.AwardBtnBinding;
import com.hfandroidhy.jctctsspeed.jj.R;

/** The binding of layout award_btn_view. */
public class AwardBtnViewBinding extends AwardBtnBinding {
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        // Ids go to slots 1 to 4 in this order; the slot, not the id name, decides which
        // constructor argument receives the view.
        VIEW_IDS.put(R.id.btn_tv, 1);
        VIEW_IDS.put(R.id.weather_yes, 2);
        VIEW_IDS.put(R.id.weather_no, 3);
        VIEW_IDS.put(R.id.money_btn, 4);
    }

    public AwardBtnViewBinding(BindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
    }

    private AwardBtnViewBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        // weather_no is cast only to View, so any view type passes; the other three fail with
        // ClassCastException unless they are TextView, TextView and LinearLayout.
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (View) bindings[3], (LinearLayout) bindings[4]);
        root.setTag(null);
        setRootTag(root);
    }
}
