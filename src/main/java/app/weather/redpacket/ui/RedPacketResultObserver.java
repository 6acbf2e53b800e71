/*
 * Receives WeatherDisplayWrap updates from the forecast LiveData and does nothing with them.
 */
package app.weather.redpacket.ui;

import androidx.lifecycle.Observer;

import app.weather.display.WeatherDisplayWrap;

public final class RedPacketResultObserver implements Observer<WeatherDisplayWrap> {
   @Override
   public void onChanged(WeatherDisplayWrap value) {
   }
}
