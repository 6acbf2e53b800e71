/*
 * Prepares and undoes shared state around each red-pack test and plays the reward video that the
 * program launches. setUp resets the reward totals, selects a city, stores the current weather
 * built from the given skycon, starts the local servers and empties the ad cache so ads are
 * fetched again. tearDown stops the servers, lets pending work settle and empties the cache once
 * more. watchVideo must follow the tap that starts the ad activity.
 */
package app.weather.redpack;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;

import app.ad.feature.impl.core.cache.AdCacheHolder;
import app.city.location.CityManager;
import app.weather.core.feature.today.data.CityInfo;
import app.weather.core.feature.today.data.WeatherNow;
import app.weather.core.feature.today.repo.WeatherRepository;
import app.weather.core.util.reward.times.RewardTimesHolder;
import host.plaque.view.PlaqueAdActivity;
import localserver.Await;
import localserver.LocalServers;

/**
 * Test kit: a city with its weather, the local services, and a viewer of the served reward video.
 */
public final class RedPackTestKit {
    public static void setUp(String skycon) throws IOException {
        RewardTimesHolder.Companion.reset();
        CityInfo city = new CityInfo();
        city.setName("北京");
        CityManager.selectCity(city);
        WeatherNow now = new Gson().fromJson("{\"skycon\":\"" + skycon + "\",\"temperature\":23.4}", WeatherNow.class);
        WeatherRepository.INSTANCE.putWeatherNow(now);
        LocalServers.startAll();
        AdCacheHolder.INSTANCE.getManager().clear();
    }

    public static void tearDown() throws InterruptedException {
        LocalServers.stopAll();
        Await.settle();
        AdCacheHolder.INSTANCE.getManager().clear();
    }

    /** Shows the ad activity that the program starts for the reward video, plays it (to its end or 3 s) and closes it. */
    public static void watchVideo(boolean toTheEnd) throws InterruptedException {
        // A one-element array lets the lambda keep the intent it polled; each poll consumes one
        // started intent, so intents launched before the ad activity are dropped.
        Intent[] started = new Intent[1];
        Await.until(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && started[0].getComponent() != null
                && started[0].getComponent().getClassName().equals(PlaqueAdActivity.class.getName()));
        Activity ad = Robolectric.buildActivity(PlaqueAdActivity.class, started[0]).setup().get();
        // 16 s of looper time plays the video through, while 3 s leaves it unfinished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(toTheEnd ? 16 : 3));
        ((ViewGroup) ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
