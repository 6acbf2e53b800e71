/*
 * Binds the home screen layout. The static tables tell mapBindings where to find 23 views and the
 * included top bar, and the constructor hands these to the superclass and clears their lookup
 * tags. A dirty-flag word records what must be rebound: setViewModel and header changes set bits,
 * and requestRebind schedules executeBindings. executeBindings copies and clears the bits under
 * the object lock, sets the city title, then runs the header binding. Every flag read and write
 * goes through synchronized(this), so a setter running during a bind cannot lose its bit.
 */
package app.ui.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.weather.core.feature.today.data.CityInfo;
import app.weather.core.feature.ui.BR;
import app.weather.core.feature.ui.LayoutIds;
import app.weather.core.feature.ui.StringResources;
import app.weather.core.feature.ui.ViewIds;

public class HomeFragmentBindingImpl extends HomeFragmentBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // 23 is the size of the binding array. Slot 1, the LinearLayout, hosts the include stored
        // at slot 3, which is inflated from the mrhtq_top_news_bar layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(1, new String[] {"mrhtq_top_news_bar"}, new int[] {3}, new int[] {LayoutIds.mrhtq_top_news_bar});
        // Views found by id go to slots 4 to 22; slots 0 to 2 are tagged views, and slot 3 is the
        // include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.weather_bg, 4);
        sViewsWithIds.put(ViewIds.top_inset, 5);
        sViewsWithIds.put(ViewIds.topBgView, 6);
        sViewsWithIds.put(ViewIds.top_bar, 7);
        sViewsWithIds.put(ViewIds.home_top_bar, 8);
        sViewsWithIds.put(ViewIds.home_top_share_iv, 9);
        sViewsWithIds.put(ViewIds.home_top_setting_iv, 10);
        sViewsWithIds.put(ViewIds.home_top_red_iv, 11);
        sViewsWithIds.put(ViewIds.ll_location, 12);
        sViewsWithIds.put(ViewIds.location_iv, 13);
        sViewsWithIds.put(ViewIds.refreshing, 14);
        sViewsWithIds.put(ViewIds.mrhtq_home_cover_view, 15);
        sViewsWithIds.put(ViewIds.mrhtq_homeItemRealView, 16);
        sViewsWithIds.put(ViewIds.mrhtq_homeItemHoursView, 17);
        sViewsWithIds.put(ViewIds.mrhtq_homeItemAdView1, 18);
        sViewsWithIds.put(ViewIds.mrhtq_homeItemDaysView, 19);
        sViewsWithIds.put(ViewIds.mrhtq_homeItemAdView2, 20);
        sViewsWithIds.put(ViewIds.mrhtq_homeItemLifeView, 21);
        sViewsWithIds.put(ViewIds.mrhtq_home_news, 22);
    }
    @NonNull
    public final ConstraintLayout rootLayout2;

    public HomeFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the array that the second constructor
        // casts from, so the indices in its cast list must match the tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    public HomeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves listener slot 0 for the included header binding, which
        // onFieldChange relies on.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (com.mc.cpyr.weather.model.widget.CoverScrollView) bindings[15]
            , (com.mc.cpyr.mrhtq.ui.home.view.HomeItemAdView) bindings[18]
            , (com.mc.cpyr.mrhtq.ui.home.view.HomeItemAdView) bindings[20]
            , (com.mc.cpyr.mrhtq.ui.home.view.HomeItemDaysView) bindings[19]
            , (com.mc.cpyr.mrhtq.ui.home.view.HomeItemHoursView) bindings[17]
            , (com.mc.cpyr.mrhtq.ui.home.view.HomeItemLifeView) bindings[21]
            , (com.mc.cpyr.mrhtq.ui.home.view.HomeItemRealView) bindings[16]
            , (android.widget.FrameLayout) bindings[22]
            , (com.tz.gg.pipe.view.loadingstate.SwipeRefreshLoadingStateLayout) bindings[14]
            , (com.tz.gg.kits.textscale.TextScaleTextView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[6]
            , (com.tz.gg.pipe.view.AutoInsetView) bindings[5]
            , (TopLayoutBinding) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            );
        this.rootLayout2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags used during lookup on the three tagged views; setRootTag then attaches
        // this binding to the root view.
        this.rootLayout2.setTag(null);
        this.titleText.setTag(null);
        this.contentList.setTag(null);
        // Marks this binding as the header's container, so a rebind requested by the header is
        // forwarded here.
        setContainedBinding(this.headerBinding);
        setRootTag(root);
        // Replaces the all-ones initial flag word with a single bit and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is not one of the two mapped flags but falls inside the 0x22 mask, so the
                // first executeBindings sets the title: 0x20 & 0x22 = 0x20, which is nonzero.
                mDirtyFlags = 0x20L;
        }
        // The header keeps its own dirty flags, so it is invalidated separately.
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending here, because executeBindings runs the
        // header as well.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step means a setter that runs during binding
        // sets a fresh bit and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.weather.core.feature.today.data.CityInfo viewModel = this.viewModel;
        java.lang.String viewModelCityNotNullViewModelCityUnknownTitleJavaLangString = null;
        boolean viewModelCityNull = false;
        java.lang.String viewModelCity = null;

        // 0x22 covers the viewModel bit (0x2) and the invalidate bit (0x20). A header change alone
        // sets only 0x1, so 0x1 & 0x22 = 0 and the title stays as it is.
        if ((dirtyFlags & 0x22L) != 0) {

                // A null viewModel leaves the city null, which falls through to the unknown city
                // text.
                if (viewModel != null) {
                    // read viewModel.getCity()
                    viewModelCity = viewModel.getCity();
                }

                // read viewModel.getCity() == null
                viewModelCityNull = (viewModelCity) == (null);
            if((dirtyFlags & 0x22L) != 0) {
                if(viewModelCityNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // read viewModel.getCity() == null ? @string/unknown_city : viewModel.getCity()
                viewModelCityNotNullViewModelCityUnknownTitleJavaLangString = ((viewModelCityNull) ? (titleText.getResources().getString(StringResources.unknown_city)) : (viewModelCity));
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // For example, setViewModel with a null city sets 0x2, the mask test passes, and the
            // title shows the unknown_city string; a non-null city is shown as given.
            TextViewBindingAdapter.setText(this.titleText, viewModelCityNotNullViewModelCityUnknownTitleJavaLangString);
        }
        // Runs after the title, so the included header binds in the same pass whether or not any
        // of this binding's bits were set.
        executeBindingsOn(headerBinding);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the header binding, is the only local field; any other id reports no change.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeHeaderBinding((TopLayoutBinding) object, fieldId);
    }

    public final boolean onChangeHeaderBinding(TopLayoutBinding binding, int fieldId) {
        // Only a whole-object change of the header (BR._all) sets bit 0x1; specific property ids
        // are ignored and return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(CityInfo viewModel) {
        // The field is written before the flag, so executeBindings, which reads the field after
        // taking the flags, sees the new value.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding's viewModel property; requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included header gets the same lifecycle owner, so its lifecycle-aware bindings
        // follow this screen.
        headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): topNewsBar
        flag 1 (0x2L): viewModel
    flag mapping end*/
}
