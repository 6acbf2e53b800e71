/*
 * Tests the app's WorkManager jobs in Robolectric against the weather that the WorkTesting rule
 * serves: weather refresh, location refresh, notification refresh, home widgets, the new-day alert
 * and the alive analytics points. A worker runs by enqueuing a one-time request and waiting on it
 * through WorkTesting. The next scheduled run is checked through the initial delay, in seconds, of
 * the unique work it queues. The clock hour, the selected city, LaunchConfig keys and the
 * ActivityCounter boot time are set before a run to steer which branch the worker takes.
 */
package com.mc.cpyr.mrhtq.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import app.city.location.CityManager;
import app.common.lib.core.EventStats;
import app.common.util.time.format.TimeFormatter;
import app.kits.common.base.activity.ActivityCounter;
import app.update.scheduler.UpdateWorkScheduler;
import app.update.scheduler.WorkTesting;
import app.weather.core.feature.today.data.CityInfo;
import app.weather.core.feature.today.repo.WeatherRepository;
import app.weather.main.support.notification.updates.UpdateStarter;
import com.base.common.util.storage.prefs.LaunchConfig;
import com.mc.cpyr.weather.model.work.NewDayAlertWork;
import com.stat.sdk.core.util.DelayScheduler;
import com.weather.app.common.R;
import com.weather.module.appwidget.home.WidgetProvider;
import com.weather.module.appwidget.home.WidgetProvider3x1;
import java.lang.reflect.Field;
import localserver.Await;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BackgroundWorkTest {
    /**
     * As a Rule, the resource wraps every test, so the served weather is in place before each test
     * body and undone after it.
     */
    @Rule
    public final ExternalResource served = WorkTesting.servedWeather();
    private final Application app = RuntimeEnvironment.getApplication();

    private static CityInfo city(String name, String province, String cityNum) {
        CityInfo city = new CityInfo();
        city.setName(name);
        city.setProvince(province);
        city.setCountry("中国");
        city.setCityNum(cityNum);
        return city;
    }

    /**
     * OneTimeWorkRequest.from gives a request with default constraints. awaitRun returns its
     * WorkInfo after the run, so a retry shows up as ENQUEUED with one attempt made.
     */
    private WorkInfo run(Class<? extends ListenableWorker> worker) throws Exception {
        OneTimeWorkRequest request = OneTimeWorkRequest.from(worker);
        WorkManager.getInstance(app).enqueue(request);
        return WorkTesting.awaitRun(app, request.getId());
    }

    @Test
    public void weatherRefreshFetchesAndQueuesTheNextRunByTheHour() throws Exception {
        // Hour 13 lies inside the window the message below names, so the next weather run is set
        // an hour plus jitter ahead.
        WorkTesting.setHour(13);
        CityManager.selectCity(city("北京市", "北京市", "110101"));
        assertEquals(WorkInfo.State.SUCCEEDED, run(WeatherUpdaterWork.class).getState());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(WeatherRepository.INSTANCE.observeForecast().getValue().isSuccess());
        long next = WorkTesting.awaitDelay(app, "upt:we");
        // 3600 s is the hour and the jitter stays under 60 s, so the delay must fall between 3600
        // and 3659.
        assertTrue("09-18: an hour and a jitter, got " + next, next >= 3600 && next < 3660);
        // A refresh also queues the notification update starter 3 s out.
        assertEquals(3, WorkTesting.awaitDelay(app, UpdateStarter.WORK_NAME));
    }

    @Test
    public void weatherRefreshRetriesWithoutACityAndOnAServerError() throws Exception {
        // With no city selected, the worker asks for a retry, so the request is ENQUEUED after its
        // first attempt rather than FAILED.
        WorkInfo noCity = run(WeatherUpdaterWork.class);
        assertEquals(WorkInfo.State.ENQUEUED, noCity.getState());
        assertEquals(1, noCity.getRunAttemptCount());

        // A city without served weather takes the server-error path, which again asks for a retry
        // and queues no next run under upt:we.
        CityManager.selectCity(city("拉萨市", "西藏自治区", "540102"));
        WorkInfo unknown = run(WeatherUpdaterWork.class);
        assertEquals(WorkInfo.State.ENQUEUED, unknown.getState());
        assertEquals(1, unknown.getRunAttemptCount());
        assertNull("no next run is queued", WorkTesting.enqueued(app, "upt:we"));
    }

    @Test
    public void locationRefreshRestartsTheServiceWhenTheCityChanges() throws Exception {
        // Location needs both permissions, and a located city is set first so that the fix below
        // counts as a change.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        CityManager.setLocatedCity(city("北京市", "北京市", "110101"));
        OneTimeWorkRequest request = OneTimeWorkRequest.from(CityLocationUpdateWork.class);
        WorkManager.getInstance(app).enqueue(request);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.66);
        here.setLongitude(104.08);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The fix is simulated again on every pass because the worker may ask for updates only
        // after it starts, and a single early fix could arrive before anything listens.
        Await.until(() -> {
            shadowOf(manager).simulateLocation(LocationManager.GPS_PROVIDER, here);
            return "成都市".equals(CityManager.getLocatedCity().getName());
        });
        assertEquals(WorkInfo.State.SUCCEEDED, WorkTesting.awaitRun(app, request.getId()).getState());
        assertEquals("成都市", CityManager.observeCurrentCity().getValue().getData().getName());
        // The city change must have started the weather update service, read here as the next
        // started service.
        Intent restart = WorkTesting.nextStartedService(app);
        assertNotNull(restart);
        assertEquals("com.mc.mrhtq.tq.UPDATE_WEATHER", restart.getAction());
        // The next location run waits the minutes until the next 30-minute slot, converted to
        // seconds with the scheduler's own function so the test holds at any time of day.
        assertEquals(UpdateWorkScheduler.minutesUntilNextSlot(30) * 60L, WorkTesting.awaitDelay(app, "upt:loc"));
    }

    @Test
    public void directNotificationRefreshPostsTheNotification() throws Exception {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A delay of 0 makes the notification work run at once, and the wait polls the shadow
        // until notification 23841 is posted.
        UpdateWorkScheduler.INSTANCE.enqueueNotificationWork(app, 0);
        Await.until(() -> shadowOf(manager).getNotification(23841) != null);
        assertNotNull(manager.getNotificationChannel("weather"));
        assertEquals(WorkInfo.State.SUCCEEDED, WorkTesting.infos(app, "upt:notify").get(0).getState());
    }

    @Test
    public void widgetRefreshDrawsBothSizes() throws Exception {
        CityManager.selectCity(city("北京市", "北京市", "110101"));
        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        // Both widget sizes exist with their layouts before the update, so a single start must
        // draw each of them.
        int big = shadowOf(widgets).createWidget(WidgetProvider.class, R.layout.widget_weather_4x2);
        int small = shadowOf(widgets).createWidget(WidgetProvider3x1.class, R.layout.widget_weather_3x1);
        UpdateStarter.start(app, 0);
        // Only the 3x1 widget is polled; the 4x2 one is then asserted straight away.
        Await.until(() -> {
            TextView city = shadowOf(widgets).getViewFor(small).findViewById(R.id.widget_city);
            return "北京市".equals(city.getText().toString());
        });
        TextView bigCity = shadowOf(widgets).getViewFor(big).findViewById(R.id.widget_city);
        assertEquals("北京市", bigCity.getText().toString());
        long next = WorkTesting.awaitDelay(app, UpdateStarter.WORK_NAME);
        // The delay runs up to the next full hour, so it is above zero and at most 3600 s.
        assertTrue("to the next full hour: " + next, next > 0 && next <= 3600);
    }

    /**
     * Sets the clock hour and then runs the alert work once as a fresh request.
     */
    private WorkInfo.State newDayAt(int hour) throws Exception {
        WorkTesting.setHour(hour);
        return run(NewDayAlertWork.class).getState();
    }

    @Test
    public void newDayCheckRules() throws Exception {
        // no weather loaded: only the checks before the data decide success
        CityManager.selectCity(city("拉萨市", "西藏自治区", "540102"));
        // onErrorComplete swallows the expected failed load for this city, so the repository holds
        // no valid weather for the first checks.
        WeatherRepository.INSTANCE.load(CityManager.getSelectedCity()).onErrorComplete().blockingAwait();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Hours 3 and 18 succeed before any data is looked at. At hour 8 the missing weather fails
        // the run unless upt:newDay says the alert was already shown today.
        assertEquals("before 05:00", WorkInfo.State.SUCCEEDED, newDayAt(3));
        assertEquals("after 12:59", WorkInfo.State.SUCCEEDED, newDayAt(18));
        assertEquals("no valid weather", WorkInfo.State.FAILED, newDayAt(8));
        LaunchConfig.putLong("upt:newDay", System.currentTimeMillis());
        assertEquals("already shown today", WorkInfo.State.SUCCEEDED, newDayAt(8));
        // A stamp 86,400,000 ms (24 h) back lies on an earlier day, so the missing weather fails
        // the run again.
        LaunchConfig.putLong("upt:newDay", System.currentTimeMillis() - 86_400_000L);
        assertEquals("shown yesterday", WorkInfo.State.FAILED, newDayAt(8));

        // Once this city's served weather is loaded, hour 8 passes every check.
        WeatherRepository.INSTANCE.load(city("北京市", "北京市", "110101")).blockingAwait();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("weather of all three kinds", WorkInfo.State.SUCCEEDED, newDayAt(8));
    }

    /**
     * Writes now minus millis into the private bootAt field of the ActivityCounter singleton by
     * reflection and returns that time, so the alive work sees the app as started that long ago.
     */
    private static long bootedAgo(long millis) throws Exception {
        Field bootAt = ActivityCounter.class.getDeclaredField("bootAt");
        bootAt.setAccessible(true);
        long at = System.currentTimeMillis() - millis;
        bootAt.setLong(ActivityCounter.getInstance(), at);
        return at;
    }

    /** Runs the alive work now and gives the delay of the run it queues (not of the one it replaced). */
    private long aliveRun() throws Exception {
        // Remembers the run already waiting, if there is one, so that awaitDelay skips it and
        // reports only the run that schedule(0) queues next.
        WorkInfo waiting = WorkTesting.enqueued(app, DelayScheduler.WORK_NAME);
        DelayScheduler.schedule(0);
        return WorkTesting.awaitDelay(app, DelayScheduler.WORK_NAME, waiting == null ? null : waiting.getId());
    }

    @Test
    public void aliveAnalyticsPoints() throws Exception {
        EventStats.INSTANCE.reported.clear();
        long bootAt = bootedAgo(30_000);
        long retry = aliveRun();
        // what is left of the minute after start when the work ran (at least what is left now), plus the rounding
        long left = 60 - (System.currentTimeMillis() - bootAt) / 1000;
        assertTrue("the first point waits for a minute after start: " + retry + ", " + left, retry >= left && retry <= 31);
        // No point is reported inside the first minute after start.
        assertTrue(EventStats.INSTANCE.reported.isEmpty());

        // 90 s after boot falls between one and two minutes, so the first point is reported, index
        // 1 and its time are stored, and the next check is 60 s away.
        bootedAgo(90_000);
        assertEquals("1 min to 2 min", 60, aliveRun());
        assertEquals("B_alive_first_1min", EventStats.INSTANCE.reported.get(0));
        assertEquals(1, LaunchConfig.getInt("sdk:da:alive:nindex", 0));
        assertTrue(LaunchConfig.getLong("sdk:da:alive:preat", 0L) > 0);

        // Index 15 makes the next run report the 72-hour point at position 1, after the 1-minute
        // point. The index staying at 15 shows that no further run was counted.
        LaunchConfig.putInt("sdk:da:alive:nindex", 15);
        DelayScheduler.schedule(0);
        Await.until(() -> EventStats.INSTANCE.reported.contains("B_alive_first_72h"));
        assertEquals("B_alive_first_72h", EventStats.INSTANCE.reported.get(1));
        assertEquals("the last point queues nothing", 15, LaunchConfig.getInt("sdk:da:alive:nindex", 0));
    }
}
