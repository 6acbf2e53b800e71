/*
 * Contract for the red-pack card: the presenter sets its click listeners and pushes red-pack data,
 * weather data and the reward amount as ready text.
 */
package app.weather.redpacket.ui;

import android.view.View;

import app.weather.core.feature.today.data.RedPacketData;
import app.weather.data.WeatherData;

/** The red-pack card that RedPacketPresenter drives. */
public interface RedPacketView {
    void setRewardClickListener(View.OnClickListener listener);

    void setWithdrawClickListener(View.OnClickListener listener);

    void setRedPackData(RedPacketData data);

    void setWeatherData(WeatherData data);

    void setRewardMoney(String money);
}
