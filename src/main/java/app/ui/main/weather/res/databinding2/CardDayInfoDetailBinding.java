/*
 * Binds card_day_info_detail with an empty id table: mapBindings gets a slot count of 1 and fills
 * only the root.
 */
package app.ui.main.weather.res.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import ContextInitializer.binding.BindingComponent;
import com.hfandroidhy.jctctsspeed.jj.R;

/** The binding of layout card_day_info_detail. */
public class CardDayInfoDetailBinding extends ViewDataBinding {
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    public CardDayInfoDetailBinding(BindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, VIEW_IDS));
    }

    private CardDayInfoDetailBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing in this binding is observed, so it never asks for a rebind
        // itself.
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
    }
}
