/*
 * Binds the red-pack main screen: sViewsWithIds places 20 views by id into slots 1 to 20,
 * mapBindings fills a 21-slot array with them and the root, and the constructor casts each slot
 * into the matching RedPackMainBinding parameter. Nothing is bound from data, so executeBindings
 * only clears the dirty flag set by invalidateAll.
 */
package app.ui.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.mc.cpyr.mrhtq.ui.redpack.main.view.AwardBtnView;

import app.weather.core.feature.main.ViewIds;

public class RedPackMainBindingImpl extends RedPackMainBinding {
    
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * Starts at -1, all bits set, so a new binding reports pending work before invalidateAll runs.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Slot numbers here are the indices read back in the constructor; changing one means
        // changing the matching bindings index there as well.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.cardView, 1);
        sViewsWithIds.put(ViewIds.linearLayout, 2);
        sViewsWithIds.put(ViewIds.weather_time, 3);
        sViewsWithIds.put(ViewIds.linearLayout2, 4);
        sViewsWithIds.put(ViewIds.weather_iv, 5);
        sViewsWithIds.put(ViewIds.weather_city, 6);
        sViewsWithIds.put(ViewIds.weather_tq, 7);
        sViewsWithIds.put(ViewIds.weather_high_low, 8);
        sViewsWithIds.put(ViewIds.weather_temperature, 9);
        sViewsWithIds.put(ViewIds.lt_redpack_main_sun, 10);
        sViewsWithIds.put(ViewIds.rl_sunflower_holder, 11);
        sViewsWithIds.put(ViewIds.lt_redpack_main_sunflower_sunny, 12);
        sViewsWithIds.put(ViewIds.lt_redpack_main_sunflower_sunny_click, 13);
        sViewsWithIds.put(ViewIds.iv_redpack_main_sunflower_rain, 14);
        sViewsWithIds.put(ViewIds.lt_redpack_main_sunflower_rain_click, 15);
        sViewsWithIds.put(ViewIds.money_iv, 16);
        sViewsWithIds.put(ViewIds.weather_tips, 17);
        sViewsWithIds.put(ViewIds.withdrawBtn, 18);
        sViewsWithIds.put(ViewIds.appCompatTextView3, 19);
        sViewsWithIds.put(ViewIds.awardBtn, 20);
    }


    public RedPackMainBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the 20 listed ids plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    public RedPackMainBindingImpl(final DataBindingComponent bindingComponent, final View root,
                               final Object[] bindings) {
        // Argument order follows the superclass, not slot order. For example, weather_city maps to
        // slot 6, and bindings[6] is the fourteenth argument, cast to AppCompatTextView. Slot 4 is
        // cast only to View, so that parameter accepts any view type. A cast that does not match
        // the inflated view throws ClassCastException.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[19], (AwardBtnView) bindings[20],
                (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[0], (ImageView) bindings[14],
                (LinearLayout) bindings[2], (View) bindings[4], (LottieAnimationView) bindings[10],
                (LottieAnimationView) bindings[15], (LottieAnimationView) bindings[12],
                (LottieAnimationView) bindings[13], (AppCompatTextView) bindings[16],
                (RelativeLayout) bindings[11], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[8],
                (AppCompatImageView) bindings[5], (AppCompatTextView) bindings[9],
                (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[17],
                (AppCompatTextView) bindings[7], (ImageView) bindings[18]);

        // rootLayout comes from the superclass; this clears the binding tag on it once mapping is
        // done.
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
            // Any nonzero value makes hasPendingBindings return true; this class uses 2 where the
            // other bindings here use 1.
            mDirtyFlags = 2L;
        }

        requestRebind();
    }

}
