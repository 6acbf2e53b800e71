/*
 * Binds a weather tab layout to a CityInfo model, and only the city-name text is driven by data.
 * The id table and mapBindings collect thirteen views into an array, and the second constructor
 * hands them to WeatherFragmentBindingBase. setCityInfo and invalidateAll raise bits in
 * mDirtyFlags and ask for a rebind; executeBindings later takes those bits, clears them and writes
 * the text. Every access to mDirtyFlags happens inside synchronized(this), so a setter on one
 * thread and a pass on another see a consistent set of bits.
 */
package app.ui.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.weather.core.feature.today.data.CityInfo;
import app.weather.core.feature.ui.BindingIds;
import app.weather.core.feature.ui.StringIds;
import binding.runtime.BindingComponent;
import binding.runtime.adapters.BindingAdapters;
import com.mc.cpyr.weather.model.widget.PullCoverLayout;
import com.tz.gg.pipe.view.AutoInsetView;

public class BaseQuavilorTab extends WeatherFragmentBindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array; slots 2 to 12 come from this table,
     * while slots 0 and 1 are absent from it.
     */
    public static final SparseIntArray viewsWithIds;
    public final ConstraintLayout rootLayout;
    // bit 0: cityInfo changed, bit 1: everything must be rebound
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(app.weather.core.feature.ui.ViewIds.top_inset, 2);
        viewsWithIds.put(app.weather.core.feature.ui.ViewIds.tool_bar, 3);
        viewsWithIds.put(app.weather.core.feature.ui.ViewIds.iv_top_ads_left, 4);
        viewsWithIds.put(app.weather.core.feature.ui.ViewIds.iv_top_ads_right, 5);
        viewsWithIds.put(app.weather.core.feature.ui.ViewIds.ll_location, 6);
        viewsWithIds.put(app.weather.core.feature.ui.ViewIds.location_iv, 7);
        viewsWithIds.put(app.weather.core.feature.ui.ViewIds.new_top_layout, 8);
        viewsWithIds.put(app.weather.core.feature.ui.ViewIds.new_top_layout_iv, 9);
        viewsWithIds.put(app.weather.core.feature.ui.ViewIds.pullCoverLayout, 10);
        viewsWithIds.put(app.weather.core.feature.ui.ViewIds.epoxy_list, 11);
        viewsWithIds.put(app.weather.core.feature.ui.ViewIds.fragment_weather_future, 12);
    }

    public BaseQuavilorTab(BindingComponent bindingComponent, View root) {
        // The array length 13 must exceed the largest slot index read by the other constructor
        // (12), or its casts would index past the end.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, viewsWithIds));
    }

    public BaseQuavilorTab(BindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[11]
                , (FrameLayout) bindings[12]
                , (ImageView) bindings[4]
                , (ImageView) bindings[5]
                , (LinearLayout) bindings[6]
                , (ImageView) bindings[7]
                , (ConstraintLayout) bindings[8]
                , (ImageView) bindings[9]
                , (PullCoverLayout) bindings[10]
                , (TextView) bindings[1]
                , (Toolbar) bindings[3]
                , (AutoInsetView) bindings[2]
        );
        // Slot 0 has no id entry and is cast to the root ConstraintLayout; its tag and the
        // city-name view's tag are cleared before setRootTag(root).
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cityNameView.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first pass fills in the city name even if setCityInfo is
        // never called.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing the flags in one locked step means a setCityInfo landing after this
        // block raises a fresh bit and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CityInfo cityInfo = this.cityInfo;
        String charSequence = null;
        int dirtyBit = 0;
        String cityName = null;

        int flag = 0;
        // Mask 3 covers bit 0 and bit 1; with neither set the pass changes nothing.
        if ((dirtyFlags & 3) != 0) {

            if (cityInfo != null) {
                // read cityInfo.cityName
                cityName = cityInfo.getCityName();
            }


            flag = cityName == null ? 1 : 0;
            if ((dirtyFlags & 3) != 0) {
                if (flag != 0) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
        }

        if ((dirtyFlags & 3) != 0) {
            dirtyBit = flag != 0 ? 1 : 0;
            // Example: a null CityInfo or a null name yields the StringIds.unknown_city text,
            // while any non-null name, an empty one included, is shown unchanged.
            charSequence = dirtyBit != 0 ? cityNameView.getResources().getString(StringIds.unknown_city) : cityName;
        }
        if ((dirtyFlags & 3) != 0) {
            BindingAdapters.setText(this.cityNameView, charSequence);
        }
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void setCityInfo(CityInfo cityInfo) {
        // The model is written before bit 0 is raised and the rebind is requested, so the pass
        // that follows reads this CityInfo.
        this.cityInfo = cityInfo;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BindingIds.cityInfo);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR replaces a pending bit 0, which loses nothing because bit
            // 1 alone already rebuilds the city name.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }


}
