/*
 * Sends cleanup messages through one shared logger tagged biz:cleanup, each line being the
 * caller's tag, a space, then the message; null arguments throw first.
 */
package app.junk.clean;

import app.base.log.AppLogger;

import kotlin.jvm.internal.Intrinsics;

public final class CleanupLog {

    public static final AppLogger.VLogger TAG = AppLogger.tag("biz:cleanup");

    public static void log(String tag, String msg) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "msg");
        TAG.log(tag + " " + msg);
    }
}
