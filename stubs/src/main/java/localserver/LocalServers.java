// Stand-in: starts the local map, weather and ad services and points the app's settings
// (AmapLocationRepository.baseUrl, WeatherApi.baseUrl, AdLoader.setBaseUrl) at them.
package localserver;

import app.nativead.AdLoader;
import com.weather.app.data.repository.WeatherApi;
import java.io.IOException;
import location.amap.AmapLocationRepository;

public final class LocalServers {
    public static final LocalAmapServer amap = new LocalAmapServer();
    public static final LocalWeatherServer weather = new LocalWeatherServer();
    public static final LocalAdServer ads = new LocalAdServer();

    private LocalServers() {
    }

    public static synchronized void startAll() throws IOException {
        amap.start();
        weather.start();
        ads.start();
        AmapLocationRepository.baseUrl = amap.url();
        WeatherApi.baseUrl = weather.url();
        AdLoader.setBaseUrl(ads.url() + LocalAdServer.BASE);
    }

    public static synchronized void stopAll() {
        amap.stop();
        weather.stop();
        ads.stop();
    }
}
