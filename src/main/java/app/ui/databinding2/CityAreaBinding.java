/*
 * Binds the city-area layout: a static table tells the data-binding runtime which array slot each
 * child view goes into, and the constructor casts those slots into the base class's view fields.
 * No expressions are bound, so the dirty-flag methods only track whether a rebind is pending:
 * invalidateAll sets the flag and requests a rebind, and executeBindings clears it. The
 * two-argument constructor does the view lookup and then delegates to the array constructor.
 */
package app.ui.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tz.gg.kits.textscale.TextScaleTextView;

import app.weather.core.feature.main.ViewIds;

public class CityAreaBinding extends CityAreaBaseBinding {
    
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is not listed and holds the
        // root view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.ll, 1);
        sViewsWithIds.put(ViewIds.cityArea, 2);
        sViewsWithIds.put(ViewIds.cityName, 3);
        sViewsWithIds.put(ViewIds.cityNameLocating, 4);
        sViewsWithIds.put(ViewIds.deleteBtn, 5);
    }


    public CityAreaBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 6 must stay one more than the highest index in sViewsWithIds, or the
        // lookup has no room for the last view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public CityAreaBinding(final DataBindingComponent bindingComponent, final View root,
                            final Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[2], (TextScaleTextView) bindings[3],
                (ImageView) bindings[4], (ImageView) bindings[5], (LinearLayout) bindings[1],
                (ConstraintLayout) bindings[0]);

        // Clears the binding tag on rootLayout, the superclass field, once the views have been
        // mapped.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean onFieldChange(final int mLocalFieldId, final Object object, final int fieldId) {
        return false;
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }

        requestRebind();
    }

}
