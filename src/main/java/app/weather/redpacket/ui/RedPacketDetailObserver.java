/*
 * Receives CityInfo updates from the view model's weather LiveData, which the presenter registers
 * it on, and ignores each one.
 */
package app.weather.redpacket.ui;

import androidx.lifecycle.Observer;

import app.weather.core.feature.today.data.CityInfo;

public final class RedPacketDetailObserver implements Observer<CityInfo> {
   @Override
   public void onChanged(CityInfo value) {
   }
}
