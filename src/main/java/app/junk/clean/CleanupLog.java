package app.junk.clean;

import app.common.lib.core.logging.impl.AppLogger;

import kotlin.jvm.internal.Intrinsics;

public final class CleanupLog {

    public static final AppLogger.VLogger TAG = AppLogger.getLogger("biz:cleanup");

    public static void log(String tag, String msg) {
        Intrinsics.oooO0Oo0(tag, "tag");
        Intrinsics.oooO0Oo0(msg, "msg");
        // Tag and message are joined with one space, e.g. "scan done".
        TAG.log(tag + " " + msg);
    }
}
