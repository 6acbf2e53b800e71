/*
 * Draws a money progress bar toward a withdrawal target. setCurrentNum turns an amount into a
 * percentage of maxNum and a remaining amount. It writes the current, max, percent and remaining
 * texts into the ProgressData that initBinding bound as the layout's view model. The bar is an
 * image whose width updateProgressWidth recomputes from perNum on each onLayout pass. The
 * constructor sets maxNum to 88 and data to ProgressData.DEFAULT before inflating, because
 * initBinding hands data to the binding.
 */
package com.mc.cpyr.mrhtq.ui.redpack.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.internal.Intrinsics;

import common.display.util.DensityConverter;
import app.ui.main.weather.res.LayoutIds;
import app.ui.databinding2.WeatherDetailBinding2;
import weather.lib.core.model.weather.ProgressData;
import app.weather.core.util.format.MoneyFormatter;

/**
 * des:当前进度条控件
 */
public final class WeatherRedpacketProgressBar extends ConstraintLayout {
    public float currentNum;
    /**
     * The target the percentage is taken against, 88 by default. Changing it does not refresh the
     * texts until setCurrentNum runs again.
     */
    public float maxNum;
    public float leftNum;
    /**
     * Percentage of maxNum, from 0 up to at most 100. updateProgressWidth reads it to size the
     * bar.
     */
    public float perNum;
    public float limitNum;

    public boolean showCurrentMoney;
    public WeatherDetailBinding2 mBinding;
    public ProgressData data;

    public WeatherRedpacketProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeatherRedpacketProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maxNum = 88;
        data = ProgressData.DEFAULT;
        showCurrentMoney = true;
        limitNum = 82;
        Intrinsics.checkParameterIsNotNull(context, "context");
        initBinding();
    }

    public final float getCurrentNum() {
        return this.currentNum;
    }

    public final ProgressData getData() {
        return this.data;
    }

    public final float getLeftNum() {
        return this.leftNum;
    }

    public final float getLimitNum() {
        return this.limitNum;
    }

    public final float getMaxNum() {
        return this.maxNum;
    }

    public final float getPerNum() {
        return this.perNum;
    }

    public final boolean getShowCurrentMoney() {
        return this.showCurrentMoney;
    }

    public final void initBinding() {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), LayoutIds.weather_redpacket_progress, this, true);
        Intrinsics.checkExpressionValueIsNotNull(binding, "DataBindingUtil.inflate(\u2026acket_progress,this,true)");
        WeatherDetailBinding2 weatherDetailBinding = (WeatherDetailBinding2) binding;
        this.mBinding = weatherDetailBinding;
        if (weatherDetailBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        // The layout is bound to this data object, and setCurrentNum writes its label texts
        // through it.
        weatherDetailBinding.setViewModel(this.data);
    }

    public final void setCurrentNum(float f) {
        // With maxNum 88 and f 22, perNum becomes 25 and leftNum 66, and the texts carry 22 as
        // current, 88 as max, 25 percent and 66 remaining.
        this.perNum = calcPercent(f);
        this.leftNum = this.maxNum - f;
        String str = "当前" + MoneyFormatter.format(f, 2) + "元";
        String str2 = MoneyFormatter.format(this.maxNum, 2) + "元";
        String str3 = MoneyFormatter.format(this.perNum, 2) + '%';
        this.data.getCurrentText().setValue(str);
        this.data.getPercentText().setValue(str3);
        this.data.getLeftText().setValue("还差" + MoneyFormatter.format(this.leftNum, 2) + "元就能提现啦");
        this.data.getMaxText().setValue(str2);
        this.currentNum = f;
    }

    public final void setData(ProgressData data) {
        Intrinsics.checkParameterIsNotNull(data, "<set-?>");
        this.data = data;
    }

    public final void setLeftNum(float f) {
        this.leftNum = f;
    }

    public final void setLimitNum(float f) {
        this.limitNum = f;
    }

    public final void setMaxNum(float f) {
        this.maxNum = f;
    }

    public final void setPerNum(float f) {
        this.perNum = f;
    }

    public final void setShowCurrentMoney(boolean z) {
        // Hides titleView as INVISIBLE, which keeps its space in the layout. Passing true only
        // records the flag and does not show the title again.
        if (!z) {
            WeatherDetailBinding2 weatherDetailBinding = this.mBinding;
            if (weatherDetailBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            TextView textView = weatherDetailBinding.titleView;
            Intrinsics.checkExpressionValueIsNotNull(textView, "mBinding.titleView");
            textView.setVisibility(View.INVISIBLE);
        }
        this.showCurrentMoney = z;
    }

    public final void updateProgressWidth() {
        float f;
        WeatherDetailBinding2 weatherDetailBinding = this.mBinding;
        if (weatherDetailBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        ViewGroup viewGroup = weatherDetailBinding.contentLayout;
        Intrinsics.checkExpressionValueIsNotNull(viewGroup, "mBinding.contentLayout");
        // The bar's full length is contentLayout's width minus 6dp. Before contentLayout is laid
        // out its width is 0, so the result is not meaningful until onLayout has run.
        int width = viewGroup.getWidth() - DensityConverter.dpInt2px(getContext(), 6.0f);
        WeatherDetailBinding2 weatherDetailBinding2 = this.mBinding;
        if (weatherDetailBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        ImageView imageView = weatherDetailBinding2.iconView;
        Intrinsics.checkExpressionValueIsNotNull(imageView, "mBinding.iconView");
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        Intrinsics.checkExpressionValueIsNotNull(layoutParams, "mBinding.iconView.layoutParams");
        float f2 = this.perNum;
        // With a 300px track, perNum 25 gives 75px and perNum 2 (fraction 0.02) is raised to 15px.
        // perNum 0 takes the first branch and gives width 0.
        float f3 = f2 / 100;
        if (f3 == 0.0f) {
            f = f2;
        } else {
            // small non-zero progress still shows at least 5% of the bar
            f = (f3 < 0.0f || f3 > 0.05f) ? f2 / 100 * width : (int) (0.05d * width);
        }
        layoutParams.width = (int) f;
        WeatherDetailBinding2 weatherDetailBinding3 = this.mBinding;
        if (weatherDetailBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        ImageView imageView2 = weatherDetailBinding3.iconView;
        Intrinsics.checkExpressionValueIsNotNull(imageView2, "mBinding.iconView");
        imageView2.setLayoutParams(layoutParams);
    }

    // stores the percentage of maxNum in perNum and returns it
    public final float calcPercent(float f) {
        // Zero gives 0 directly and amounts above maxNum give 100; otherwise the result is
        // f/maxNum*100, so 44 of 88 gives 50. With maxNum 0, any positive amount gives 100, so no
        // division by zero happens for positive input.
        if (f == 0.0f) {
            this.perNum = 0.0f;
        } else {
            float f3 = this.maxNum;
            this.perNum = f > f3 ? 100.0f : f / f3 * 100;
        }
        return this.perNum;
    }

    @Override
    public void onLayout(boolean z, int i, int i2, int i3, int i4) {
        super.onLayout(z, i, i2, i3, i4);
        // Runs after super.onLayout so that contentLayout already has its new width when the bar
        // is sized.
        updateProgressWidth();
    }
}
