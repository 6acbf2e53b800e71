/*
 * Declares a binding base that gives callers typed access to a ConstraintLayout-based view group
 * and leaves how a ProgressData is shown to the subclass's setViewModel.
 */
package app.ui.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import weather.lib.core.model.weather.ProgressData;

/**
 * Base binding that holds seven views and a nullable ProgressData. A subclass supplies the views
 * in constructor order.
 */
public abstract class WeatherDetailBinding2 extends ViewDataBinding {
    @Nullable
    public ProgressData viewModel;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView valueView;
    @NonNull
    public final TextView unitView;
    

    /**
     * The four TextView parameters share a type, so a subclass that swaps two of them still
     * compiles but shows, for example, the unit in valueView.
     */
    public WeatherDetailBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout
        , ConstraintLayout contentLayout
        , ImageView iconView
        , TextView titleView
        , TextView subtitleView
        , TextView valueView
        , TextView unitView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
        this.unitView = unitView;
        
    }

    /**
     * Implemented by the subclass, which decides how the ProgressData, or null, reaches the views.
     */
    public abstract void setViewModel(@Nullable ProgressData viewModel);
}
