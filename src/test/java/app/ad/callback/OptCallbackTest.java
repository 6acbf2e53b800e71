/*
 * Checks how OptCallback filters and schedules statuses. postCallback never calls onStatusChanged
 * directly; it posts the delivery to the main looper. A repeated status is dropped, NORMAL is not
 * delivered, and of LOAD_SUCCESS and LOAD_FAILED only the first to arrive gets through. startTimer
 * calls onTimeout once its delay has passed, and cancelTimer stops a pending timer.
 */
package app.ad.callback;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.ad.common.AdStatus;

@RunWith(RobolectricTestRunner.class)
public class OptCallbackTest {
    private final List<AdStatus> delivered = new ArrayList<>();
    /**
     * Counts onTimeout calls. The second half of the timer test relies on the count carried over
     * from the first half.
     */
    private int timeouts;

    private final OptCallback callback = new OptCallback() {
        @Override
        protected void onStatusChanged(AdStatus status, String desc) {
            delivered.add(status);
        }

        @Override
        public void onTimeout() {
            timeouts++;
        }
    };

    @Test
    public void eachStatusIsDeliveredOnceAndALoadResultOnlyFirst() {
        callback.postCallback(AdStatus.LOAD_SUCCESS, "");
        // LOAD_FAILED after LOAD_SUCCESS is dropped, because only the first load result counts.
        callback.postCallback(AdStatus.LOAD_FAILED, "");
        callback.postCallback(AdStatus.CLICK, "");
        callback.postCallback(AdStatus.CLICK, "");
        // NORMAL is posted but never delivered.
        callback.postCallback(AdStatus.NORMAL, "");
        callback.postCallback(AdStatus.CLOSE, "");
        // Nothing arrives until the main looper runs.
        assertEquals(List.of(), delivered);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(AdStatus.LOAD_SUCCESS, AdStatus.CLICK, AdStatus.CLOSE), delivered);
    }

    @Test
    public void theTimerTimesOutUnlessCancelled() {
        callback.startTimer(500);
        // 499 ms is one short of the 500 ms delay, so no timeout fires. The next millisecond
        // reaches 500 and fires it.
        ShadowLooper.idleMainLooper(Duration.ofMillis(499).toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(0, timeouts);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(1, timeouts);

        callback.startTimer(500);
        // Cancelled straight after starting, so a full second later the count is still 1.
        callback.cancelTimer();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(1, timeouts);
    }
}
