/*
 * Maps four views of fragment_rule_dialog by id and hands them, cast, to the RuleDialogBinding
 * constructor.
 */
package app.ui.main.weather.res.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import ContextInitializer.binding.BindingComponent;
import app.ui.databinding2.RuleDialogBinding;
import com.hfandroidhy.jctctsspeed.jj.R;

/** The binding of layout fragment_rule_dialog. */
public class FragmentRuleDialogBinding extends RuleDialogBinding {
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        // root_layout sits in slot 3, after the close icon and title, so it reaches the
        // constructor as the third view argument, not the first.
        VIEW_IDS.put(R.id.close_icon, 1);
        VIEW_IDS.put(R.id.title_text, 2);
        VIEW_IDS.put(R.id.root_layout, 3);
        VIEW_IDS.put(R.id.subtitle_text, 4);
    }

    public FragmentRuleDialogBinding(BindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
    }

    private FragmentRuleDialogBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2 and 4 must both be AppCompatTextView and slot 1 an AppCompatImageView, or the
        // cast throws ClassCastException.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[2], (ConstraintLayout) bindings[3], (AppCompatTextView) bindings[4]);
        root.setTag(null);
        setRootTag(root);
    }
}
