/*
 * A routed tab fragment for the red-packet screen. Once the activity is created, setupViews binds
 * task and red-packet presenters to an activity-scoped view model, opens the rule dialog from the
 * action text, and recolours the top inset and divider from observed weather. On API 23 and above,
 * scrolling fades the divider in as the page moves down.
 */
package com.mc.cpyr.mrhtq.ui.redpack.main;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import shared.base.android.core.ui.fragment.BaseNewsTab;
import app.base.log.AppLogger;
import app.ui.databinding2.RedPackFragmentBinding;
import app.event.tracking.EventTracker;
import app.weather.data.WeatherData;
import shared.weather.app.helper.dialog.DialogLauncher;
import app.weather.redpack.WeatherRedPackViewModel;
import shared.weather.app.redpack.model.WeatherRedPackViewModelFactory;
import shared.weather.app.redpack.ui.view.dialog.RuleDialog;
import app.weather.redpacket.ui.RedPacketPresenter;
import shared.weather.app.redpack.ui.view.presenter.TaskPresenter;

@Route(path = "/weather/redPack/fragment")
public final class RedPackFragment extends BaseNewsTab<RedPackFragmentBinding> {
    /**
     * Built on the first getViewModel call, which needs the fragment attached because
     * requireActivity throws otherwise; the activity scope means fragments in the same activity
     * share one instance.
     */
    public final Lazy<WeatherRedPackViewModel> viewModelLazy;

    public RedPackFragment() {
        this.viewModelLazy = LazyKt.lazy(new Function0<WeatherRedPackViewModel>() {
            @Override // kotlin.jvm.functions.Function0
            public final WeatherRedPackViewModel invoke() {
                FragmentActivity activity = RedPackFragment.this.requireActivity();
                WeatherRedPackViewModel viewModel = new ViewModelProvider(activity, new WeatherRedPackViewModelFactory()).get(WeatherRedPackViewModel.class);
                return viewModel;
            }
        });
    }

    public final WeatherRedPackViewModel getViewModel() {
        return this.viewModelLazy.getValue();
    }

    public final void setupViews() {
        // Both presenters get the same view model and this fragment as lifecycle owner, so their
        // views react to one shared state.
        new TaskPresenter().bind(getBinding().taskView, getViewModel(), this, getParentFragmentManager());
        new RedPacketPresenter().bind(getBinding().mainView, getViewModel(), this, getParentFragmentManager());
        getBinding().actionTv.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                EventTracker.instance.trackRuleClick();
                // The rule dialog is shown under the tag CornucopiaRuleDialog and its int result
                // goes to IntNoOpCallback, which ignores it.
                new DialogLauncher(RedPackFragment.this).show(new RuleDialog(), RedPackFragment.this.getParentFragmentManager(), "CornucopiaRuleDialog", IntNoOpCallback.INSTANCE);
            }
        });
        getViewModel().getWeatherHolder().observe(this, new Observer<WeatherData>() {
            @Override // androidx.lifecycle.Observer
            public final void onChanged(WeatherData weatherData) {
                // Null weather is treated like sunny or cloudy and gets the lighter blue; any
                // other weather gets the grey-blue.
                if (weatherData == null || weatherData.isSunnyOrCloudy()) {
                    RedPackFragment.this.getBinding().autoInsetView.setBackgroundColor(Color.parseColor("#0ea3f4"));
                    RedPackFragment.this.getBinding().divider.setBackgroundColor(Color.parseColor("#0ea3f4"));
                } else {
                    RedPackFragment.this.getBinding().autoInsetView.setBackgroundColor(Color.parseColor("#5a8498"));
                    RedPackFragment.this.getBinding().divider.setBackgroundColor(Color.parseColor("#5a8498"));
                }
                View divider = RedPackFragment.this.getBinding().divider;
                // Each weather update hides the divider again, so it stays invisible until the
                // next scroll event sets its alpha.
                divider.setAlpha(0.0f);
            }
        });
        // setOnScrollChangeListener exists only from API 23, so older devices keep the divider
        // hidden.
        if (Build.VERSION.SDK_INT >= 23) {
            getBinding().scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override // android.view.View.OnScrollChangeListener
                public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    Resources resources;
                    DisplayMetrics displayMetrics;
                    Context context = RedPackFragment.this.getContext();
                    Float fadeRange = null;
                    Integer screenHeight = (context == null || (resources = context.getResources()) == null || (displayMetrics = resources.getDisplayMetrics()) == null) ? null : Integer.valueOf(displayMetrics.heightPixels);
                    float start = 0;
                    float offset = scrollY;
                    if (screenHeight != null) {
                        fadeRange = Float.valueOf(screenHeight.intValue() / 5.0f);
                    }
                    // The toolbar background fades in over the first fifth of the screen height.
                    float alpha = start + (offset / fadeRange.floatValue());
                    AppLogger.debug("scrollView >>>>>>>>>    渐变值：" + alpha);
                    View divider = RedPackFragment.this.getBinding().divider;
                    divider.setAlpha(alpha);
                }
            });
        }
    }

    @Override // BaseNewsTab
    public RedPackFragmentBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // attachToRoot is false because the fragment host attaches the returned root view itself.
        RedPackFragmentBinding inflate = RedPackFragmentBinding.inflate(layoutInflater, viewGroup, false);
        return inflate;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Setup runs here because the binding and the activity-scoped view model both need the
        // view created and the activity attached.
        setupViews();
        // Puts the page at its top when it is first shown.
        getBinding().scrollView.smoothScrollTo(0, 0);
    }
}
