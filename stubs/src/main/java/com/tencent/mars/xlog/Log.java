// Stand-in: Tencent Mars xlog's Log (its native logger is not served): the console switch of the log output.
package com.tencent.mars.xlog;

public final class Log {
    private static volatile boolean consoleLogOpen;

    private Log() {
    }

    /** Whether log lines also go to the console (logcat). */
    public static void setConsoleLogOpen(boolean open) {
        // Only stored; xlog switches its native console output.
        consoleLogOpen = open;
    }

    public static boolean isConsoleLogOpen() {
        return consoleLogOpen;
    }
}
