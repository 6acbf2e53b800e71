/*
 * Example: with minLevel 3, isLoggable(2) is false and isLoggable(4) is true.
 */
package app.base.lib.common.log.core;

/** The lowest log level written: 1 debug, 2 info, 3 warn, 4 error. */
public final class LogConfig {
    public static int minLevel = 1;

    private LogConfig() {
    }

    public static boolean isLoggable(int level) {
        return level >= minLevel;
    }
}
