/*
 * Abstract base binding for the weather page. The constructor stores twelve views passed in by a
 * subclass, and a separate mutable cityInfo field holds the current city. setCityInfo is abstract,
 * so the subclass decides how a new CityInfo reaches that field and the views. This class updates
 * no view itself.
 */
package app.ui.databinding2;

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
import com.mc.cpyr.weather.model.widget.PullCoverLayout;
import com.tz.gg.pipe.view.AutoInsetView;

/** Base binding of the weather page layout: its views, and the city whose name the title shows. */
public abstract class WeatherFragmentBindingBase extends ViewDataBinding {
    public final RecyclerView epoxyList;
    public final FrameLayout fragmentWeatherFuture;
    public final ImageView ivTopAdsLeft;
    public final ImageView ivTopAdsRight;
    public final LinearLayout llLocation;
    public final ImageView locationIv;
    public final ConstraintLayout newTopLayout;
    public final ImageView newTopLayoutIv;
    public final PullCoverLayout pullCoverLayout;
    public final TextView cityNameView;
    public final Toolbar toolBar;
    public final AutoInsetView topInset;
    /**
     * This field is public and not final, so it can be written directly as well as through
     * setCityInfo; it is null until one of them sets it.
     */
    public CityInfo cityInfo;

    /**
     * The four ImageView parameters sit apart in the list, so a subclass must match each position
     * exactly, because swapping two of them still compiles.
     */
    public WeatherFragmentBindingBase(Object bindingComponent, View root, int localFieldCount,
            RecyclerView epoxyList, FrameLayout fragmentWeatherFuture, ImageView ivTopAdsLeft,
            ImageView ivTopAdsRight, LinearLayout llLocation, ImageView locationIv,
            ConstraintLayout newTopLayout, ImageView newTopLayoutIv, PullCoverLayout pullCoverLayout,
            TextView cityNameView, Toolbar toolBar, AutoInsetView topInset) {
        super(bindingComponent, root, localFieldCount);
        this.epoxyList = epoxyList;
        this.fragmentWeatherFuture = fragmentWeatherFuture;
        this.ivTopAdsLeft = ivTopAdsLeft;
        this.ivTopAdsRight = ivTopAdsRight;
        this.llLocation = llLocation;
        this.locationIv = locationIv;
        this.newTopLayout = newTopLayout;
        this.newTopLayoutIv = newTopLayoutIv;
        this.pullCoverLayout = pullCoverLayout;
        this.cityNameView = cityNameView;
        this.toolBar = toolBar;
        this.topInset = topInset;
    }

    /**
     * The subclass decides whether to store the argument in cityInfo and which views to update.
     */
    public abstract void setCityInfo(CityInfo cityInfo);
}
