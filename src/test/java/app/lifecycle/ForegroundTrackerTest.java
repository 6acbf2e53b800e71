/*
 * Robolectric tests of ForegroundTracker and SchedulerExecutor. ForegroundTracker counts started
 * activities and tells its listeners when the app enters or leaves the foreground.
 * SchedulerExecutor hands Runnables to a TaskScheduler instead of running them inline. The tracker
 * is reset through its own fields, registered on the test application, and then driven by real
 * activity lifecycle calls and by onTrimMemory.
 */
package app.lifecycle;

import static org.junit.Assert.assertEquals;

import android.content.ComponentCallbacks2;
import android.os.Looper;

import com.hfandroidhy.jctctsspeed.jj.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import scenes.core.task.scheduler.TaskScheduler;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ForegroundTrackerTest {
    @Test
    public void theAppSwitchesToForegroundOnResumeAndBackOnTheLastStopOrUiHidden() {
        ForegroundTracker tracker = ForegroundTracker.getInstance();
        // a fresh tracker state for this application
        tracker.registered.set(false);
        tracker.startedCount.set(0);
        tracker.inBackground = true;
        // registered, startedCount and inBackground are reset just above, so this register() call
        // and the counts below start from a known state.
        tracker.register(RuntimeEnvironment.getApplication());
        List<String> events = new ArrayList<>();
        tracker.addListener(new ForegroundTracker.Listener() {
            @Override
            public void onForeground() {
                events.add("fg");
            }

            @Override
            public void onBackground() {
                events.add("bg");
            }
        });
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class).setup();
        // Two activities are running, so stopping the first still leaves one started. The list
        // holds only the "fg" from the first resume.
        first.pause().stop();
        assertEquals(List.of("fg"), events);
        // Stopping the second brings the started count to zero, which reports "bg" once.
        second.pause().stop();
        assertEquals(List.of("fg", "bg"), events);
        second.start().resume();
        // Restarting the second gives another "fg". UI_HIDDEN is then sent twice but yields a
        // single "bg", because an app already in the background is not reported again.
        tracker.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        tracker.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        assertEquals(List.of("fg", "bg", "fg", "bg"), events);
        first.destroy();
        second.pause().stop().destroy();
    }

    @Test
    public void schedulerExecutorRunsTasksThroughTheScheduler() {
        List<String> ran = new ArrayList<>();
        new SchedulerExecutor(new TaskScheduler()).execute(() -> ran.add("task"));
        assertEquals(0, ran.size());
        // execute() only queues the task through the scheduler onto the main looper, so nothing
        // runs until the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("task"), ran);
    }
}
