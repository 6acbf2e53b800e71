/*
 * Checks WeatherService when started with no action and with each update action. The served
 * weather rule gives every test a fresh WorkManager and local servers on a fixed clock. Each test
 * starts the service with an action, then reads the posted notification, the foreground
 * notification, the toasts and the unique work each action queues. With no action, the service
 * shows an ongoing notification built from the weather cached in WeatherRepository and queues the
 * weather and location refreshes.
 */
package app.weather.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import app.city.location.CityManager;
import app.update.scheduler.UpdateWorkScheduler;
import app.update.scheduler.WorkTesting;
import app.weather.core.feature.today.data.CityInfo;
import app.weather.core.feature.today.repo.WeatherRepository;
import app.weather.display.ForecastMapper;
import com.weather.app.common.R;
import localserver.Await;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WeatherServiceTest {
    @Rule
    public final ExternalResource served = WorkTesting.servedWeather();
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds a city with its name, province, country and city number set.
     */
    static CityInfo beijing() {
        CityInfo city = new CityInfo();
        city.setName("北京市");
        city.setProvince("北京市");
        city.setCountry("中国");
        city.setCityNum("110101");
        return city;
    }

    private static WeatherService start(String action) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeatherService.class).setAction(action);
        // Calling create and then startCommand with flags 0 and start id 1 runs onCreate and
        // onStartCommand as the system would.
        return Robolectric.buildService(WeatherService.class, intent).create().startCommand(0, 1).get();
    }

    @Test
    public void ongoingNotificationShowsTheCachedWeather() throws Exception {
        // Makes the default zone read hour 10, whatever the real UTC time is.
        WorkTesting.setHour(10);
        CityManager.selectCity(beijing());
        WeatherRepository.INSTANCE.load(beijing()).blockingAwait();
        // Delivers the LiveData posts from the load before the service reads the cached weather.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        WeatherService service = start(null);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted asynchronously, so the test waits for id 23841 to appear.
        Await.until(() -> shadowOf(manager).getNotification(23841) != null);
        Notification notification = shadowOf(manager).getNotification(23841);
        assertEquals("好天气", manager.getNotificationChannel("weather").getName());
        assertEquals("weather", notification.getChannelId());
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // The content PendingIntent must be created immutable.
        assertTrue(notification.contentIntent.isImmutable());
        // Applying the RemoteViews inflates them, so the shown city and temperature text can be
        // read.
        View shown = notification.contentView.apply(app, null);
        assertEquals("北京市", ((TextView) shown.findViewById(R.id.city)).getText().toString());
        // The expected temperature is recomputed from the cached current weather through
        // ForecastMapper.
        String temperature = new ForecastMapper().mapCurrent(WeatherRepository.INSTANCE.observeWeatherNow().getValue().getData()).getTemperature().toString();
        assertEquals(temperature, ((TextView) shown.findViewById(R.id.temperature)).getText().toString());
        Await.until(() -> shadowOf(service).getLastForegroundNotificationId() == 23841);
        assertEquals(23841, shadowOf(service).getLastForegroundNotificationId());

        // then the weather refresh in 5 s and the location refresh at the next half hour
        assertEquals(5, WorkTesting.awaitDelay(app, "upt:we"));
        // minutesUntilNextSlot(30) gives the minutes to the next half-hour slot; multiplying by 60
        // turns them into the seconds that awaitDelay reports.
        assertEquals(UpdateWorkScheduler.minutesUntilNextSlot(30) * 60L, WorkTesting.awaitDelay(app, "upt:loc"));
    }

    @Test
    public void eachActionQueuesItsWork() throws Exception {
        start("com.mc.mrhtq.tq.UPDATE_WEATHER");
        assertEquals(5, WorkTesting.awaitDelay(app, "upt:we"));
        // The toast is shown asynchronously, so the test waits until it is the latest one.
        Await.until(() -> "正在更新天气...".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("正在更新天气...", ShadowToast.getTextOfLatestToast());

        start("com.mc.mrhtq.tq.UPDATE_LOCATION");
        assertEquals(5, WorkTesting.awaitDelay(app, "upt:loc"));

        start("com.mc.mrhtq.tq.UPDATE_WIDGET");
        assertEquals(2, WorkTesting.awaitDelay(app, "upt:widget"));
        // The widget action queues its own work without taking the weather work off the queue.
        assertNotNull(WorkTesting.enqueued(app, "upt:we"));
    }
}
