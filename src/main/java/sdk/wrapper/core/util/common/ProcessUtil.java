/*
 * Compares the current process name with the package name, and a null name counts as the main
 * process. Application.getProcessName needs API 28.
 */
package sdk.wrapper.core.util.common;

import android.app.Application;

/** Tells the app's main process from its other processes. */
public class ProcessUtil {
    public static boolean isMainProcess(Application application) {
        String process = Application.getProcessName();
        return process == null || process.equals(application.getPackageName());
    }
}
