/*
 * Binds a red-packet layout with a LinearLayout root and eighteen id-mapped views. These include
 * title and hint containers, number and unit texts, a progress bar, withdraw and hint texts, two
 * action texts and two divider views. The constructor looks them all up once, casts each to the
 * type the parent expects and keeps the root here. Binding state is one dirty flag: invalidateAll
 * sets it and requests a rebind, and executeBindings only clears it.
 */
package app.ui.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.mc.cpyr.mrhtq.ui.redpack.main.view.WeatherRedpacketProgressBar;

import app.ui.ViewIds;
import binding.support.BindingComponent;

public class WeatherRedpacketBindingImpl extends WeatherRedpacketBindingBase {

    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Ids map to slots 1 through 18, one per view, and slot 0 is the root. That makes the array
     * size 19 passed to mapBindings.
     */
    public static final SparseIntArray viewIdIndex = new SparseIntArray();
    static {
        viewIdIndex.put(ViewIds.cl_redpack_title_hint, 1);
        viewIdIndex.put(ViewIds.tv_weather_redpacket_title, 2);
        viewIdIndex.put(ViewIds.iv_weather_redpacket_close, 3);
        viewIdIndex.put(ViewIds.tv_weather_redpacket_num_hint, 4);
        viewIdIndex.put(ViewIds.tv_weather_redpacket_num, 5);
        viewIdIndex.put(ViewIds.tv_unit, 6);
        viewIdIndex.put(ViewIds.ll_redpacket_area, 7);
        viewIdIndex.put(ViewIds.progress_weather_redpacket, 8);
        viewIdIndex.put(ViewIds.tv_weather_redpacket_withdraw, 9);
        viewIdIndex.put(ViewIds.cl_weather_redpacket_hint, 10);
        viewIdIndex.put(ViewIds.tv_weather_redpacket_hint_title, 11);
        viewIdIndex.put(ViewIds.tv_hint1, 12);
        viewIdIndex.put(ViewIds.btn_weather_redpacket_complete, 13);
        viewIdIndex.put(ViewIds.v_interval_line1, 14);
        viewIdIndex.put(ViewIds.tv_hint2, 15);
        viewIdIndex.put(ViewIds.btn_weather_redpacket_experience, 16);
        viewIdIndex.put(ViewIds.v_interval_line2, 17);
        viewIdIndex.put(ViewIds.tv_hint3, 18);
    }
    public final LinearLayout rootLayout;

    public WeatherRedpacketBindingImpl(BindingComponent bindingComponent, View root) {
        // The 19 here must match the highest slot plus one. A smaller size would leave later slots
        // out of range for the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, includedLayouts, viewIdIndex));
    }

    public WeatherRedpacketBindingImpl(BindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's order differs from slot order. The action texts from slots 13 and 16 come
        // first, and the dividers from slots 14 and 17 come last, cast only to View. A type
        // mismatch in any cast throws ClassCastException at construction.
        super(bindingComponent, root, 0
            , (TextView) bindings[13]
            , (TextView) bindings[16]
            , (ConstraintLayout) bindings[1]
            , (ConstraintLayout) bindings[10]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[7]
            , (WeatherRedpacketProgressBar) bindings[8]
            , (TextView) bindings[12]
            , (TextView) bindings[15]
            , (TextView) bindings[18]
            , (TextView) bindings[6]
            , (TextView) bindings[11]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[9]
            , (View) bindings[14]
            , (View) bindings[17]
            );
        // The root is cast to LinearLayout from slot 0 and kept here rather than in the parent.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clearing the root's tag first and then calling setRootTag leaves the root linked to this
        // binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting 1 marks a full rebind as due. The rebind requested next ends in
            // executeBindings, which resets the flag to 0.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the all-bits initial value, counts as pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No views are updated here. Clearing the flag is the whole binding pass.
            this.dirtyFlags = 0;
        }
    }

    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
