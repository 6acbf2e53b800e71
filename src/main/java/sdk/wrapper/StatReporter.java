/*
 * Sends one "app_start" event whose only parameter is the step number as text; for example,
 * report(1) sends step="1".
 */
package sdk.wrapper;

import com.vimedia.track.TrackManager;

import java.util.HashMap;

/** Reports the app's start steps (0 attach, 1 create) to the tracking SDK. */
public class StatReporter {
    public static void report(int step) {
        HashMap<String, String> params = new HashMap<>();
        params.put("step", String.valueOf(step));
        TrackManager.getInstance().event("app_start", params);
    }
}
