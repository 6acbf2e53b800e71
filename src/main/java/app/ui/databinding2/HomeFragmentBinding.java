/*
 * Declares the home screen's binding type: an abstract ViewDataBinding that holds references to
 * the screen's views and a nullable CityInfo view model. A subclass finds the views, passes them
 * to the constructor in its declared order, and implements setViewModel, which is where any
 * binding to CityInfo would happen. Callers reach the screen's widgets, including the nested
 * header binding, through the public final fields once the constructor has run.
 */
package app.ui.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.mc.cpyr.mrhtq.ui.home.view.HomeItemAdView;
import com.mc.cpyr.mrhtq.ui.home.view.HomeItemDaysView;
import com.mc.cpyr.mrhtq.ui.home.view.HomeItemHoursView;
import com.mc.cpyr.mrhtq.ui.home.view.HomeItemLifeView;
import com.mc.cpyr.mrhtq.ui.home.view.HomeItemRealView;
import com.mc.cpyr.weather.model.widget.CoverScrollView;
import com.tz.gg.kits.textscale.TextScaleTextView;
import com.tz.gg.pipe.view.AutoInsetView;
import com.tz.gg.pipe.view.loadingstate.SwipeRefreshLoadingStateLayout;

import app.weather.core.feature.today.data.CityInfo;

public abstract class HomeFragmentBinding extends ViewDataBinding {
    /**
     * Null until a model is supplied, so any code that reads it has to allow for null.
     */
    @Nullable
    public CityInfo viewModel;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView topIcon;
    /**
     * Binding of an included header layout; the header's own views are reached through it rather
     * than directly from this class.
     */
    @NonNull
    public final TopLayoutBinding headerBinding;
    @NonNull
    public final ImageView bottomIcon;
    @NonNull
    public final ImageView refreshIcon;
    @NonNull
    public final LinearLayout bottomPanel;
    @NonNull
    public final ImageView shareIcon;
    @NonNull
    public final CoverScrollView coverScroll;
    @NonNull
    public final FrameLayout bannerContainer;
    @NonNull
    public final HomeItemAdView adTop;
    @NonNull
    public final HomeItemAdView adBottom;
    @NonNull
    public final HomeItemDaysView daysItem;
    @NonNull
    public final HomeItemHoursView hoursItem;
    @NonNull
    public final HomeItemLifeView lifeItem;
    @NonNull
    public final HomeItemRealView realItem;
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final SwipeRefreshLoadingStateLayout refreshLayout;
    @NonNull
    public final TextScaleTextView titleText;
    @NonNull
    public final LinearLayout contentList;
    

    /**
     * Arguments are positional and several share a type, such as the four ImageViews and the two
     * HomeItemAdViews, so swapping two of them compiles but points fields like adTop and adBottom
     * at the wrong views. _localFieldCount is handed to ViewDataBinding, which uses it to size the
     * slots for observed fields.
     */
    public HomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout
        , ImageView topIcon
        , ImageView bottomIcon
        , ImageView refreshIcon
        , LinearLayout bottomPanel
        , ImageView shareIcon
        , CoverScrollView coverScroll
        , HomeItemAdView adTop
        , HomeItemAdView adBottom
        , HomeItemDaysView daysItem
        , HomeItemHoursView hoursItem
        , HomeItemLifeView lifeItem
        , HomeItemRealView realItem
        , FrameLayout adContainer
        , SwipeRefreshLoadingStateLayout refreshLayout
        , TextScaleTextView titleText
        , Toolbar toolbar
        , LinearLayout contentList
        , FrameLayout bannerContainer
        , AutoInsetView topInset
        , TopLayoutBinding headerBinding
        , FrameLayout adLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.topIcon = topIcon;
        this.bottomIcon = bottomIcon;
        this.refreshIcon = refreshIcon;
        this.bottomPanel = bottomPanel;
        this.shareIcon = shareIcon;
        this.coverScroll = coverScroll;
        this.adTop = adTop;
        this.adBottom = adBottom;
        this.daysItem = daysItem;
        this.hoursItem = hoursItem;
        this.lifeItem = lifeItem;
        this.realItem = realItem;
        this.adContainer = adContainer;
        this.refreshLayout = refreshLayout;
        this.titleText = titleText;
        this.contentList = contentList;
        this.bannerContainer = bannerContainer;
        this.headerBinding = headerBinding;
        
    }

    /**
     * Each concrete subclass decides how the CityInfo, or null, reaches the views.
     */
    public abstract void setViewModel(@Nullable CityInfo viewModel);
}
