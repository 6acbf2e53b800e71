/*
 * Checks the path from the local weather server to display values. WeatherApi fetches current,
 * hourly and fifteen-day weather, and ForecastMapper turns each into display wrappers. The
 * expected numbers and sky codes are recomputed from LocalWeatherServer for the same city and
 * instant. Further tests cover WeatherRepository's LiveData after a good and a failed load, the
 * formatting rules in AdDispatcher, and the sky code resources. The servers run on a clock fixed
 * at AT, and the default time zone is set to the server's zone for the test, then restored.
 */
package app.weather.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import app.common.lib.base.net.model.Resource;
import app.util.date.DateUtilsKt;
import app.weather.core.feature.R;
import app.weather.core.feature.today.data.CityInfo;
import app.weather.core.feature.today.data.ForecastData;
import app.weather.core.feature.today.data.WeatherNow;
import app.weather.core.feature.today.repo.WeatherRepository;
import com.google.gson.Gson;
import com.weather.app.data.repository.WeatherApi;
import io.reactivex.rxjava3.observers.TestObserver;
import java.time.Clock;
import java.time.ZonedDateTime;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import localserver.Await;
import localserver.CityTable;
import localserver.LocalServers;
import localserver.LocalWeatherServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WeatherDisplayTest {
    /**
     * The instant the server clock is fixed to. Expectations evaluate the server's model at this
     * instant or at hours derived from it.
     */
    private static final ZonedDateTime AT = ZonedDateTime.of(2024, 5, 1, 14, 0, 0, 0, LocalWeatherServer.ZONE);
    private final CityTable.City beijing = CityTable.find("北京");
    private TimeZone zone;

    @Before
    public void startServers() throws Exception {
        zone = TimeZone.getDefault();
        // Day and hour labels depend on the default zone, so it is set to the server's zone for
        // the labels checked below.
        TimeZone.setDefault(TimeZone.getTimeZone(LocalWeatherServer.ZONE));
        LocalServers.startAll();
        LocalServers.weather.clock = Clock.fixed(AT.toInstant(), LocalWeatherServer.ZONE);
    }

    @After
    public void stopServers() {
        LocalServers.stopAll();
        TimeZone.setDefault(zone);
    }

    @Test
    public void servedWeatherBecomesDisplayValues() {
        WeatherApi api = WeatherApi.instance;
        ForecastMapper mapper = new ForecastMapper();

        WeatherNow now = api.fetchRealTimeWeather("北京市", "北京市", "中国").blockingFirst();
        WeatherDisplayWrap current = mapper.mapCurrent(now);
        // The current temperature is shown rounded to a whole number.
        assertEquals(String.valueOf(Math.round(LocalWeatherServer.temperature(beijing, AT))), current.getTemperature());
        assertEquals(LocalWeatherServer.skycon(beijing, AT), current.getWeatherCode());
        assertTrue(current.getHumidity().toString().endsWith("%"));
        assertTrue(current.getWindDirect().toString().endsWith("风"));
        assertTrue(Arrays.asList(AdDispatcher.AQI_NAMES).contains(current.getAirQuality().toString()));
        assertNotEquals("", current.getComfortLv());

        CityHolder hours = mapper.mapHourlyForecast(api.fetchHourlyWeather("北京市", "北京市", "中国").blockingFirst());
        assertEquals("北京市", hours.getName());
        // The hourly list holds 48 entries, beginning at the server clock's hour and stepping one
        // hour at a time.
        assertEquals(48, hours.getItems().size());
        assertEquals("14:00", hours.getItems().get(0).getHour());
        assertEquals("15:00", hours.getItems().get(1).getHour());
        assertNotEquals("", hours.text());

        ForecastLists days = mapper.mapForecast(api.fetchFifteenDayWeather("北京市", "北京市", "中国").blockingFirst());
        List<WeatherDisplayWrap> items = days.getItems();
        assertEquals(15, items.size());
        assertEquals("05/01", items.get(0).getDay());
        // The first three days get relative labels; from the fourth day on, the label is the
        // weekday name.
        assertEquals(Arrays.asList("今天", "明天", "后天", "周六"), Arrays.asList(items.get(0).getDayLabel(),
                items.get(1).getDayLabel(), items.get(2).getDayLabel(), items.get(3).getDayLabel()));
        ZonedDateTime today = AT.withHour(0);
        // The day's low is the model's temperature at 03:00, and its high is the temperature at
        // 15:00.
        assertEquals(String.valueOf(Math.round(LocalWeatherServer.temperature(beijing, today.withHour(3)))),
                items.get(0).getTemperatureLow());
        assertEquals(String.valueOf(Math.round(LocalWeatherServer.temperature(beijing, today.withHour(15)))),
                items.get(0).getTemperatureHigh());
        assertTrue(items.get(0).getSunRiseTime().toString().matches("\\d\\d:\\d\\d"));
        // the hourly list is built from the night codes, the daily one from the day codes
        for (int i = 0; i < 15; i++) {
            ZonedDateTime day = today.plusDays(i);
            assertEquals(LocalWeatherServer.skycon(beijing, day.withHour(22)), days.hourlyItems.get(i).getWeatherCode());
            assertEquals(LocalWeatherServer.skycon(beijing, day.withHour(12)), days.dailyItems.get(i).getWeatherCode());
        }
    }

    @Test
    public void repositoryKeepsTheAnswersAndReportsAnUnknownCity() throws Exception {
        CityInfo city = new CityInfo();
        city.setName("上海市");
        TestObserver<Void> loaded = WeatherRepository.INSTANCE.load(city).test();
        Await.end(loaded).assertComplete();
        // The forecast LiveData is posted after load completes, so the test waits until it holds a
        // success.
        Await.until(() -> WeatherRepository.INSTANCE.observeForecast().getValue().isSuccess());
        ForecastData forecast = WeatherRepository.INSTANCE.observeForecast().getValue().getData();
        assertEquals(15, forecast.getTemperatures().size());

        city.setName("火星");
        TestObserver<Void> failed = Await.end(WeatherRepository.INSTANCE.load(city).test());
        // The 404 for the unknown city arrives as the first cause inside a CompositeException.
        failed.assertError(e -> ((io.reactivex.rxjava3.exceptions.CompositeException) e).getExceptions().get(0).getMessage().contains("HTTP 404"));
        // After the failed load, the current-weather resource becomes an error but keeps the data
        // from the earlier load.
        Await.until(() -> WeatherRepository.INSTANCE.observeWeatherNow().getValue().isError());
        Resource<WeatherNow> now = WeatherRepository.INSTANCE.observeWeatherNow().getValue();
        assertTrue(now.isError());
        assertNotNull("the last answer is kept", now.getData());
    }

    @Test
    public void formatterRules() {
        AdDispatcher f = AdDispatcher.INSTANCE;
        // Wind directions wrap, so 359 degrees is north again, while 400 lies outside the circle
        // and gives N/A.
        assertEquals("北风", f.getWindDirection(0f));
        assertEquals("东风", f.getWindDirection(90f));
        assertEquals("西北风", f.getWindDirection(300f));
        assertEquals("北风", f.getWindDirection(359f));
        assertEquals("N/A", f.getWindDirection(400f));
        assertEquals(0, f.beaufortScale(0.2f));
        assertEquals(2, f.beaufortScale(1.6f));
        // Speeds beyond the top of the scale clamp to force 12.
        assertEquals(12, f.beaufortScale(40f));
        assertEquals("微风", f.getWindLevelName(4f));
        assertEquals("优", f.getAqiLabel(49));
        // 50 is the first value to get the second AQI label, while 49 still gets the first.
        assertEquals("良", f.getAqiLabel(50));
        assertEquals("重污染", f.getAqiLabel(300));
        // Values below the range get the lowest label, and values above it get the highest.
        assertEquals("无", f.getStrengthLabel(-2));
        assertEquals("极强", f.getStrengthLabel(20));
        Calendar saturday = Calendar.getInstance();
        // set leaves the seconds and milliseconds from the current time in place; only the date,
        // hour and minute matter here.
        saturday.set(2024, Calendar.MAY, 4, 8, 30);
        assertEquals("周六", f.getDateLabel(saturday));
        assertEquals("8点", f.getHourLabel(saturday.getTime()));
        // true selects the relative form, so today's date reads as today.
        assertEquals("今天", f.describeDate(Calendar.getInstance(), true));
        assertEquals("2024-05-04", DateUtilsKt.formatDateYMD(saturday.getTime()));
        // An empty string is replaced with "--".
        assertEquals("--", StringUtilsKt.nullDefault$default("", null, 1, null));
        // the display values can be stored as JSON
        WeatherDisplayWrap wrap = new WeatherDisplayWrap();
        wrap.setDay("05/04");
        // The day field is stored under the JSON name "d".
        assertTrue(new Gson().toJson(wrap).contains("\"d\":\"05/04\""));
    }

    @Test
    public void skyCodesPickBackgroundsAndIcons() {
        Context context = RuntimeEnvironment.getApplication();
        // Every known code must resolve to a background, an icon and a small icon that actually
        // load as drawables.
        for (String code : AdEventSender.SKY_CODES) {
            for (int id : new int[]{SkyconResourcesKt.skyconBackground(code), SkyconResourcesKt.skyconIcon(code),
                    SkyconResourcesKt.skyconSmallIcon(code)}) {
                assertNotNull(code, context.getDrawable(id));
            }
        }
        assertEquals(R.drawable.mrhtq_share_bg_rain, SkyconResourcesKt.skyconBackground("STORM_RAIN"));
        assertEquals(R.drawable.mrhtq_share_bg_snow, SkyconResourcesKt.skyconBackground("LIGHT_SNOW"));
        assertEquals(R.drawable.mrhtq_share_bg_dust, SkyconResourcesKt.skyconBackground("WIND"));
        // A code that is not known falls back to the sunny background.
        assertEquals(R.drawable.mrhtq_share_bg_sunny, SkyconResourcesKt.skyconBackground("UNKNOWN"));
        assertEquals(R.drawable.mrhtq_ic_cloudy, SkyconResourcesKt.skyconIcon("PARTLY_CLOUDY_NIGHT"));
        assertEquals(R.drawable.mrhtq_ic_overcast, SkyconResourcesKt.skyconIcon("CLOUDY"));
        assertEquals(R.drawable.ic_rainstorm_small, SkyconResourcesKt.skyconSmallIcon("STORM_RAIN"));
        assertEquals(R.drawable.mrhtq_ic_sunny, AdDispatcher.INSTANCE.getSkyIconRes("CLEAR_NIGHT"));
        assertEquals(4, AdDispatcher.INSTANCE.getSkyIndex("CLOUDY"));
    }
}
