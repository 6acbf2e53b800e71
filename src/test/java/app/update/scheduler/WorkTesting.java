/*
 * Helpers that give each Robolectric test a fresh WorkManager built from the application's own
 * WorkManager configuration, and that read back the work it holds. freshWorkManager also clears
 * the selected city, the weather LiveData and any queued service starts left by earlier tests.
 * servedWeather wraps that reset together with starting and stopping the local servers as a JUnit
 * rule. awaitDelay and awaitRun poll through Await.until until work is queued or has run, then
 * report its delay in seconds from the work database or its state.
 */
package app.update.scheduler;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;
import java.lang.reflect.Field;
import java.time.Clock;
import java.time.ZonedDateTime;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.UUID;
import localserver.Await;
import localserver.LocalServers;
import localserver.LocalWeatherServer;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

import androidx.lifecycle.MutableLiveData;
import app.city.location.CityManager;
import app.weather.core.feature.today.repo.WeatherRepository;

/** The real WorkManager for each test, on the app's own configuration, and reads of what it holds. */
public final class WorkTesting {
    private WorkTesting() {
    }

    /** A WorkManager of its own for this test's application, with an in-memory database. */
    public static void freshWorkManager(Application app) throws Exception {
        // The cast requires the test application to implement Configuration.Provider; otherwise it
        // throws ClassCastException.
        Configuration config = ((Configuration.Provider) app).getWorkManagerConfiguration();
        // setDelegate makes WorkManager.getInstance return this new instance, so work queued by
        // earlier tests is no longer seen.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, config, new WorkManagerTaskExecutor(config.getTaskExecutor()), true));
        // Sets the static current field of CityManager to null, so no city selected by an earlier
        // test carries over.
        Field current = CityManager.class.getDeclaredField("current");
        current.setAccessible(true);
        current.set(null, null);
        // the weather LiveData may hold a post that an earlier test's looper reset dropped
        for (String name : new String[] {"weatherNow", "hourly", "forecast"}) {
            Field live = WeatherRepository.class.getDeclaredField(name);
            live.setAccessible(true);
            live.set(WeatherRepository.INSTANCE, new MutableLiveData<>());
        }
        // Each call takes one queued service start off the shadow's list, and the loop ends when
        // none is left.
        while (shadowOf(app).getNextStartedService() != null) {
            // drop the services the start asked for
        }
    }

    /**
     * For a test of the weather work: a fresh WorkManager and the local servers on a clock fixed at 14:00 on
     * 1 May 2024; after the test the servers stop and the default time zone is put back.
     */
    public static ExternalResource servedWeather() {
        return new ExternalResource() {
            // Holds the default time zone from before the test, which after restores because tests
            // such as those calling setHour change it.
            private TimeZone zone;

            @Override
            protected void before() throws Throwable {
                zone = TimeZone.getDefault();
                freshWorkManager(RuntimeEnvironment.getApplication());
                LocalServers.startAll();
                // Fixing the server's clock makes the served values depend on a known instant that
                // tests can recompute.
                LocalServers.weather.clock = Clock.fixed(ZonedDateTime.of(2024, 5, 1, 14, 0, 0, 0, LocalWeatherServer.ZONE).toInstant(), LocalWeatherServer.ZONE);
            }

            @Override
            protected void after() {
                LocalServers.stopAll();
                TimeZone.setDefault(zone);
            }
        };
    }

    public static List<WorkInfo> infos(Context context, String uniqueName) throws Exception {
        // Blocks on the returned future. The list holds work in every state, finished work
        // included.
        return WorkManager.getInstance(context).getWorkInfosForUniqueWork(uniqueName).get();
    }

    /** The work waiting under the name, or null. */
    public static WorkInfo enqueued(Context context, String uniqueName) throws Exception {
        for (WorkInfo info : infos(context, uniqueName)) {
            // Only the first ENQUEUED entry counts; running, blocked or finished work under the
            // name is skipped.
            if (info.getState() == WorkInfo.State.ENQUEUED) {
                return info;
            }
        }
        return null;
    }

    private static long delayOf(WorkInfo info) {
        // initialDelay is in milliseconds and the integer division truncates, so 5000 gives 5 and
        // 999 gives 0.
        return WorkManagerImpl.getInstance().getWorkDatabase().workSpecDao().getWorkSpec(info.getId().toString()).initialDelay / 1000;
    }

    /** Waits until work with a delay is waiting under the name and gives that delay in seconds. */
    public static long awaitDelay(Context context, String uniqueName) throws Exception {
        return awaitDelay(context, uniqueName, null);
    }

    /** The same, for work other than the replaced one (still waiting until its replacement is queued). */
    public static long awaitDelay(Context context, String uniqueName, UUID replaced) throws Exception {
        Await.until(() -> {
            try {
                WorkInfo info = enqueued(context, uniqueName);
                // A zero delay does not count, so work queued without a delay keeps the wait
                // going. An exception while reading also counts as not ready yet.
                return info != null && !info.getId().equals(replaced) && delayOf(info) > 0;
            } catch (Exception e) {
                return false;
            }
        });
        // The queue is read again after the wait, so if the work left it in between, this throws
        // an AssertionError.
        WorkInfo info = enqueued(context, uniqueName);
        if (info == null) {
            throw new AssertionError("nothing enqueued under " + uniqueName);
        }
        return delayOf(info);
    }

    /** Runs the main looper until the work has ended or is waiting for a retry; null once replaced. */
    public static WorkInfo awaitRun(Context context, UUID id) throws Exception {
        WorkManager manager = WorkManager.getInstance(context);
        Await.until(() -> {
            try {
                WorkInfo info = manager.getWorkInfoById(id).get();
                // A null info means the id is no longer known. ENQUEUED with a run attempt count
                // above 0 means the work has run and is waiting to retry.
                return info == null || info.getState().isFinished()
                        || (info.getState() == WorkInfo.State.ENQUEUED && info.getRunAttemptCount() > 0);
            } catch (Exception e) {
                return false;
            }
        });
        return manager.getWorkInfoById(id).get();
    }

    /** The next service start the app asked for, or null. */
    public static Intent nextStartedService(Application app) {
        return shadowOf(app).getNextStartedService();
    }

    /** A default time zone in which the clock now reads the given hour. */
    public static void setHour(int hour) {
        int utcHour = java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC).getHour();
        // Maps the gap to an offset from -12 to 11 hours. For hour 10 at UTC hour 20, (-10 % 24 +
        // 36) % 24 - 12 gives -10, and 20 - 10 gives 10.
        int offset = ((hour - utcHour) % 24 + 36) % 24 - 12;
        TimeZone.setDefault(new SimpleTimeZone(offset * 3_600_000, "H" + hour));
    }
}
