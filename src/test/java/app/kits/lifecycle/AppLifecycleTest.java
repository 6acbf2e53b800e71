/*
 * Robolectric tests of two lifecycle hooks: resuming MainActivity runs the tasks queued in
 * TaskRunner.PENDING, and AppLifecycle.DelayedTask, run twice in a row, writes to the "timeUsage"
 * log tag only once.
 */
package app.kits.lifecycle;

import static org.junit.Assert.assertEquals;

import com.hfandroidhy.jctctsspeed.jj.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import app.online.persistence.TaskRunner;

@RunWith(RobolectricTestRunner.class)
public class AppLifecycleTest {
    @Test
    public void eachResumeRunsThePendingTasks() {
        List<String> ran = new ArrayList<>();
        // The task is queued before the activity exists, so only the resume done by setup() can
        // run it. The assert right after setup() shows it ran exactly once by the time setup()
        // returned.
        TaskRunner.PENDING.add(() -> ran.add("task"));
        ActivityController<MainActivity> page = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(List.of("task"), ran);
        page.pause().stop().destroy();
    }

    @Test
    public void theIdleReinitRunsOnceWithinItsCooldown() throws InterruptedException {
        AppLifecycle.DelayedTask task = new AppLifecycle.DelayedTask();
        task.run();
        task.run();
        // The log entry may arrive later, so wait up to 5 s for the first one. Then wait another
        // 200 ms so that a second run would also have had time to log.
        long end = System.currentTimeMillis() + 5000;
        while (ShadowLog.getLogsForTag("timeUsage").isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        Thread.sleep(200);
        assertEquals(1, ShadowLog.getLogsForTag("timeUsage").size());
    }
}
