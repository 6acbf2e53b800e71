/*
 * Shows the red-packet claim button. On construction it inflates its layout into itself and picks
 * the button label from the ad switch. Afterwards, updateWeatherState switches between the
 * weatherYes and weatherNo views and sets the button background and the weatherYes text. Every
 * step reads the binding field that initBinding fills, so initBinding must run before any update,
 * and the constructors make sure it does. updateWeatherState decides from two optional inputs, the
 * red-packet data and the weather, and returns as soon as it has applied one display state.
 */
package com.mc.cpyr.mrhtq.ui.redpack.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import extension.view.background.ViewBackgrounds;

import kotlin.jvm.internal.Intrinsics;

import weather.lib.core.feature.app.DrawableIds;
import app.ui.main.weather.res.LayoutIds;
import app.ui.databinding2.AwardBtnBinding;
import weather.lib.core.feature.data.config.ad.AdSwitch;
import app.weather.core.feature.today.data.RedPacketData;
import app.weather.data.WeatherData;

/**
 * des:领取红包控件
 */
public final class AwardBtnView extends ConstraintLayout {
    /**
     * Set by initBinding during construction. It is public and mutable, so each later access
     * re-checks it and throws UninitializedPropertyAccessException if it has been set to null.
     */
    public AwardBtnBinding binding;


    /**
     * Passes 0 as the default style attribute, so both constructors end in the same
     * initialisation.
     */
    public AwardBtnView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AwardBtnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Throws if context is null before initBinding inflates the layout from this view's
        // context.
        Intrinsics.checkParameterIsNotNull(context, "context");
        initBinding();
    }

    public final void initBinding() {
        // Passing this as the parent with attachToRoot true adds the inflated tree as children of
        // this ConstraintLayout, so no separate addView call is needed.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), LayoutIds.award_btn_view, this, true);
        Intrinsics.checkExpressionValueIsNotNull(binding, "DataBindingUtil.inflate(\u2026       true\n            )");
        this.binding = (AwardBtnBinding) binding;
        TextView textView;
        String str;
        // With ads switched off the label is "召唤太阳"; otherwise it is "看视频召唤太阳". The label is set
        // only here, so a later change of the switch does not reach an existing view.
        if (AdSwitch.isOff()) {
            AwardBtnBinding awardBtnBinding = this.binding;
            if (awardBtnBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            textView = awardBtnBinding.btnTv;
            Intrinsics.checkExpressionValueIsNotNull(textView, "binding.btnTv");
            str = "召唤太阳";
        } else {
            AwardBtnBinding awardBtnBinding = this.binding;
            if (awardBtnBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            textView = awardBtnBinding.btnTv;
            Intrinsics.checkExpressionValueIsNotNull(textView, "binding.btnTv");
            str = "看视频召唤太阳";
        }
        textView.setText(str);
    }

    /**
     * Applies one of four display states. If data is non-null but not claimable, weatherYes shows
     * "明天再来吧" on the disabled background. If data is claimable and the weather is not sunny or
     * cloudy, weatherNo is shown and weatherYes is hidden. If data is claimable with sunny or
     * cloudy or null weather, or if data is null, weatherYes shows "马上领红包".
     */
    public final void updateWeatherState(RedPacketData data, WeatherData weatherRedPacket) {
        if (data != null) {
            // Once canReward() is false the weather argument is ignored, and the disabled state is
            // applied whatever weatherRedPacket holds.
            if (!data.canReward()) {
                AwardBtnBinding binding = this.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View view = binding.weatherYes;
                Intrinsics.checkExpressionValueIsNotNull(view, "binding.weatherYes");
                view.setVisibility(View.VISIBLE);
                AwardBtnBinding binding2 = this.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View view2 = binding2.weatherNo;
                Intrinsics.checkExpressionValueIsNotNull(view2, "binding.weatherNo");
                view2.setVisibility(View.GONE);
                AwardBtnBinding binding3 = this.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                LinearLayout linearLayout = binding3.moneyBtn;
                Intrinsics.checkExpressionValueIsNotNull(linearLayout, "binding.moneyBtn");
                // Both non-null data paths set the moneyBtn background explicitly, so moving
                // between claimable and not claimable redraws it each time.
                ViewBackgrounds.setBackgroundRes(linearLayout, DrawableIds.btn_lhb_disable);
                AwardBtnBinding binding4 = this.binding;
                if (binding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView textView = binding4.weatherYes;
                Intrinsics.checkExpressionValueIsNotNull(textView, "binding.weatherYes");
                textView.setText("明天再来吧");
                return;
            }
            // Reached only when the reward can be claimed. The enabled background is applied
            // before the weather check, so both weather outcomes below share it.
            AwardBtnBinding binding5 = this.binding;
            if (binding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            LinearLayout linearLayout2 = binding5.moneyBtn;
            Intrinsics.checkExpressionValueIsNotNull(linearLayout2, "binding.moneyBtn");
            ViewBackgrounds.setBackgroundRes(linearLayout2, DrawableIds.btn_lhb);
            if (weatherRedPacket != null) {
                // Bad weather hides weatherYes instead of changing its text, so the text set by an
                // earlier call stays in place unseen.
                if (!weatherRedPacket.isSunnyOrCloudy()) {
                    AwardBtnBinding binding6 = this.binding;
                    if (binding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View view3 = binding6.weatherNo;
                    Intrinsics.checkExpressionValueIsNotNull(view3, "binding.weatherNo");
                    view3.setVisibility(View.VISIBLE);
                    AwardBtnBinding binding7 = this.binding;
                    if (binding7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View view4 = binding7.weatherYes;
                    Intrinsics.checkExpressionValueIsNotNull(view4, "binding.weatherYes");
                    view4.setVisibility(View.GONE);
                    return;
                }
                AwardBtnBinding binding8 = this.binding;
                if (binding8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View view5 = binding8.weatherYes;
                Intrinsics.checkExpressionValueIsNotNull(view5, "binding.weatherYes");
                view5.setVisibility(View.VISIBLE);
                AwardBtnBinding binding9 = this.binding;
                if (binding9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View view6 = binding9.weatherNo;
                Intrinsics.checkExpressionValueIsNotNull(view6, "binding.weatherNo");
                view6.setVisibility(View.GONE);
                AwardBtnBinding binding10 = this.binding;
                if (binding10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView textView2 = binding10.weatherYes;
                Intrinsics.checkExpressionValueIsNotNull(textView2, "binding.weatherYes");
                textView2.setText("马上领红包");
                return;
            }
            // A null weather value leads to the same claim state as sunny or cloudy weather, so
            // missing weather data still shows the claim text.
            AwardBtnBinding binding11 = this.binding;
            if (binding11 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            View view7 = binding11.weatherYes;
            Intrinsics.checkExpressionValueIsNotNull(view7, "binding.weatherYes");
            view7.setVisibility(View.VISIBLE);
            AwardBtnBinding binding12 = this.binding;
            if (binding12 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            View view8 = binding12.weatherNo;
            Intrinsics.checkExpressionValueIsNotNull(view8, "binding.weatherNo");
            view8.setVisibility(View.GONE);
            AwardBtnBinding binding13 = this.binding;
            if (binding13 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            TextView textView3 = binding13.weatherYes;
            Intrinsics.checkExpressionValueIsNotNull(textView3, "binding.weatherYes");
            textView3.setText("马上领红包");
            return;
        }
        // With no red-packet data the claim text is shown, but the moneyBtn background is left as
        // the layout default or as the last call set it.
        AwardBtnBinding binding14 = this.binding;
        if (binding14 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View view9 = binding14.weatherYes;
        Intrinsics.checkExpressionValueIsNotNull(view9, "binding.weatherYes");
        view9.setVisibility(View.VISIBLE);
        AwardBtnBinding binding15 = this.binding;
        if (binding15 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View view10 = binding15.weatherNo;
        Intrinsics.checkExpressionValueIsNotNull(view10, "binding.weatherNo");
        view10.setVisibility(View.GONE);
        AwardBtnBinding binding16 = this.binding;
        if (binding16 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView textView4 = binding16.weatherYes;
        Intrinsics.checkExpressionValueIsNotNull(textView4, "binding.weatherYes");
        textView4.setText("马上领红包");
    }
}
