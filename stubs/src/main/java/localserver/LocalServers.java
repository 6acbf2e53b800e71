// Stand-in: starts the local map and weather services and points the app's settings
// (AmapLocationRepository.baseUrl, WeatherApi.baseUrl) at them.
package localserver;

import com.weather.app.data.repository.WeatherApi;
import java.io.IOException;
import location.amap.AmapLocationRepository;

public final class LocalServers {
    public static final LocalAmapServer amap = new LocalAmapServer();
    public static final LocalWeatherServer weather = new LocalWeatherServer();

    private LocalServers() {
    }

    public static synchronized void startAll() throws IOException {
        amap.start();
        weather.start();
        AmapLocationRepository.baseUrl = amap.url();
        WeatherApi.baseUrl = weather.url();
    }

    public static synchronized void stopAll() {
        amap.stop();
        weather.stop();
    }
}
