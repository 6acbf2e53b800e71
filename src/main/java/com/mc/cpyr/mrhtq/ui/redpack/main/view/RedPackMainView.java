/*
 * A ConstraintLayout that inflates the card into itself and fills it from red-pack data and
 * weather data, which may arrive in either order. Both are kept in fields, so each update gives
 * the award button the latest of each. The withdraw listener goes on backgroundIcon.
 */
package com.mc.cpyr.mrhtq.ui.redpack.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import app.ui.databinding2.RedPackMainBinding;
import app.ui.main.weather.res.LayoutIds;
import app.weather.core.feature.today.data.RedPacketData;
import app.weather.data.WeatherData;
import app.weather.redpacket.ui.RedPacketView;

/** The red-pack card: the weather summary, the claims left, the money and the claim and withdraw buttons. */
public final class RedPackMainView extends ConstraintLayout implements RedPacketView {
    public final RedPackMainBinding binding;
    private RedPacketData redPack;
    private WeatherData weather;

    public RedPackMainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), LayoutIds.view_redpack_main, this, true);
    }

    @Override
    public void setRewardClickListener(View.OnClickListener listener) {
        binding.awardButton.setOnClickListener(listener);
    }

    @Override
    public void setWithdrawClickListener(View.OnClickListener listener) {
        binding.backgroundIcon.setOnClickListener(listener);
    }

    @Override
    public void setRedPackData(RedPacketData data) {
        redPack = data;
        // Null data clears the hint. Otherwise the count is put into the fixed phrase, so a count
        // of 3 gives 本周还可召唤3次.
        binding.hintText.setText(data == null ? "" : "本周还可召唤" + data.getRewardCount() + "次");
        binding.awardButton.updateWeatherState(redPack, weather);
    }

    @Override
    public void setWeatherData(WeatherData data) {
        weather = data;
        // Null weather keeps the texts already shown but still passes null on to the award button.
        if (data != null) {
            binding.buttonText.setText(data.getCity());
            binding.footerText.setText(data.getDay());
            binding.titleText.setText(data.getWeatherName());
            // An icon id of 0 means none, so the previous icon stays.
            if (data.getWeatherIcon() != 0) {
                binding.iconView.setImageResource(data.getWeatherIcon());
            }
            // An empty value shows nothing rather than a bare degree sign. "25" gives "25°", and a
            // low of "18" with a high of "26" gives "18~26°". An empty low hides the range even
            // when a high is set.
            binding.descText.setText(data.getTemperature().length() == 0 ? "" : data.getTemperature() + "°");
            binding.countText.setText(data.getLowTemperature().length() == 0 ? ""
                    : data.getLowTemperature() + "~" + data.getHighTemperature() + "°");
        }
        binding.awardButton.updateWeatherState(redPack, weather);
    }

    @Override
    public void setRewardMoney(String money) {
        binding.amountText.setText(money);
    }
}
