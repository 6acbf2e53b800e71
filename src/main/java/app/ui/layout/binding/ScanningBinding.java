/*
 * Binds a scanning screen layout that embeds an included header layout with its own binding and
 * has no data variables of its own. The constructor maps fifteen slots, registers the header
 * binding as a contained binding, and invalidates both itself and the header. Changes reported by
 * the header set bit 0 of dirtyFlags, invalidateAll sets bit 1, and executeBindings clears the
 * flags and then runs the header's pending bindings. Lifecycle owner and pending checks are
 * forwarded to the header.
 */
package app.ui.layout.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.vellafen.baselib.view.selector.SelectorImageView;

import app.ui.common.binding.OpenIncludeHeaderBinding;
import app.ui.layout.main.BR;
import app.ui.layout.main.R;

import support.databinding.BindingComponent;
import support.lifecycle.OwnerHolder;

public class ScanningBinding extends ScanBindingBase {
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;
    // bit 0: included header changed, bit 1: full rebind requested
    public long dirtyFlags;
    
    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(15);
        // The view in slot 0, the root, contains the open_include_header include, whose binding is
        // stored in slot 1; the thirteen ids below take slots 2 to 14.
        INCLUDES.setIncludes(0, new String[]{"open_include_header"}, new int[]{1}, new int[]{app.ui.common.R.layout.open_include_header});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.title_setting_iv, 2);
        VIEW_IDS.put(R.id.title_remind_iv, 3);
        VIEW_IDS.put(R.id.content_iv, 4);
        VIEW_IDS.put(R.id.scanning_layout, 5);
        VIEW_IDS.put(R.id.scanning_tv, 6);
        VIEW_IDS.put(R.id.scanning_size_tv, 7);
        VIEW_IDS.put(R.id.scanning_unit_tv, 8);
        VIEW_IDS.put(R.id.scanning_thing_tv, 9);
        VIEW_IDS.put(R.id.content_smart_btn_scanning, 10);
        VIEW_IDS.put(R.id.scanning_desc_tv, 11);
        VIEW_IDS.put(R.id.scan_layout, 12);
        VIEW_IDS.put(R.id.scan_iv, 13);
        VIEW_IDS.put(R.id.content_smart_btn, 14);
    }

    public ScanningBinding(BindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, INCLUDES, VIEW_IDS));
    }

    public ScanningBinding(BindingComponent bindingComponent, View root, Object[] objects) {
        // localFieldCount is 1 because the included header is observed as local field 0.
        super(bindingComponent, root, 1, (LottieAnimationView) objects[4], (TextView) objects[14], (TextView) objects[10], (ConstraintLayout) objects[0], (ImageView) objects[13], (ConstraintLayout) objects[12], (TextView) objects[11], (ConstraintLayout) objects[5], (TextView) objects[7], (TextView) objects[9], (LinearLayout) objects[6], (TextView) objects[8], (OpenIncludeHeaderBinding) objects[1], (SelectorImageView) objects[3], (SelectorImageView) objects[2]);
        this.dirtyFlags = -1;
        this.rootLayout.setTag(null);
        // Registers the header binding so its changes are reported through onFieldChange as local
        // field 0.
        this.setContainedBinding(openIncludeHeaderBinding);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(openIncludeHeaderBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // The header is checked after this binding's lock is released, so the lock is never held
        // while calling into the header.
        if (this.openIncludeHeaderBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((OpenIncludeHeaderBinding) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeViewModel(OpenIncludeHeaderBinding ViewModel, int fieldId) {
        // Only a whole-object change (BR._all) marks the header dirty; any other field id returns
        // false and leaves the flags unchanged.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(OwnerHolder lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.openIncludeHeaderBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR, so a pending header bit is dropped; for example flags 0x1 become
            // 0x2.
            this.dirtyFlags = 0x2;
        }
        // The header is invalidated too, so its views are rebound when executeBindings forwards to
        // it.
        this.openIncludeHeaderBinding.invalidateAll();
        this.requestRebind();
    }

}
