/*
 * A rate limiter. Its synchronized tryAcquire records a time only when an acquire succeeds.
 */
package app.kits.common.util;

import android.os.SystemClock;

/** Lets one acquire through per cooldown window. */
public final class CooldownTimer {
    private long last = -1L;

    /** Returns the time since the previous acquire (0 for the first), or -1 while still cooling down. */
    public synchronized long tryAcquire(Long windowMs) {
        long now = SystemClock.elapsedRealtime();
        // Example with a 1000 ms window: the first call returns 0. A call 400 ms later returns -1
        // and leaves last unchanged. A call at 1500 ms returns 1500.
        if (last >= 0 && now - last < windowMs) {
            return -1L;
        }
        long since = last < 0 ? 0 : now - last;
        last = now;
        return since;
    }
}
