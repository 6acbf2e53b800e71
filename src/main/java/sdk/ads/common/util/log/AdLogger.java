/*
 * Forwards a tag and a message to Android's debug-level log.
 */
package sdk.ads.common.util.log;

import android.util.Log;

/** The ad SDK's debug log. */
public class AdLogger {
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
