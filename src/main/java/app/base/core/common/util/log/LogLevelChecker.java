/*
 * With the default minLevel of 1 every level from 1 up passes; volatile makes a new minimum
 * visible across threads.
 */
package app.base.core.common.util.log;

/**
 * Which log levels are written: a level at or above minLevel is.
 */
public final class LogLevelChecker {
    public static volatile int minLevel = 1;

    private LogLevelChecker() {
    }

    public static boolean isEnabled(int level) {
        return level >= minLevel;
    }
}
