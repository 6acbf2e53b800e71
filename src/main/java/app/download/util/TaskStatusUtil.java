/*
 * Classifies TaskStore status codes; isRecoverable builds on isRunning, so every status that
 * counts as running also counts as recoverable.
 */
package app.download.util;

/**
 * Task statuses as TaskStore sets them: 1 waiting, 3 connected (size known), 4 resumed,
 * 2 paused, 5 done, -1 reset, -2 error, -3 complete, -7 cancelled.
 */
public final class TaskStatusUtil {
    private TaskStatusUtil() {
    }

    /** Waiting, connected or resumed: a transfer is queued or under way. */
    public static boolean isRunning(int status) {
        return status == 1 || status == 3 || status == 4;
    }

    /** A task that stopped before completing (paused, failed, or interrupted while running). */
    public static boolean isRecoverable(int status) {
        // Done (5), complete (-3), reset (-1) and cancelled (-7) all give false here.
        return status == 2 || status == -2 || isRunning(status);
    }
}
