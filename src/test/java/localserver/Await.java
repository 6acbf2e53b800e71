/*
 * Helpers that poll the Robolectric main looper with 10 ms sleeps until a condition holds or a
 * time limit passes. None of them throws on timeout; the caller's following assertions are what
 * fail.
 */
package localserver;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import io.reactivex.rxjava3.observers.BaseTestConsumer;

/** Runs the main looper until an Rx test consumer has ended (at most 15 s). */
public final class Await {
    private Await() {
    }

    public static <T, C extends BaseTestConsumer<T, C>> C end(C consumer) throws InterruptedException {
        // The loop stops at the first emitted value as well as on completion or error. That is why
        // callers can check assertValueCount(1) on streams that never complete. A final idle
        // delivers anything posted after the last check.
        long until = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            if (consumer.values().size() > 0 || ended(consumer)) {
                break;
            }
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return consumer;
    }

    private static boolean ended(BaseTestConsumer<?, ?> consumer) {
        // assertNotComplete throws once the consumer has completed, and assertNoErrors throws once
        // it has errored. So any AssertionError means the stream has ended.
        try {
            consumer.assertNotComplete();
            consumer.assertNoErrors();
            return false;
        } catch (AssertionError e) {
            return true;
        }
    }

    /** Idles the main looper for 0.3 s, so that the work in flight (an ad load) ends within the test. */
    public static void settle() throws InterruptedException {
        // The condition is never true, so this always waits the full 300 ms.
        until(() -> false, 300);
    }

    /** Idles the main looper until the condition holds (at most 15 s). */
    public static void until(java.util.function.BooleanSupplier condition) throws InterruptedException {
        until(condition, 15_000);
    }

    private static void until(java.util.function.BooleanSupplier condition, long ms) throws InterruptedException {
        long until = System.currentTimeMillis() + ms;
        // The condition is checked before each idle, so if it already holds the method returns at
        // once without idling.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
