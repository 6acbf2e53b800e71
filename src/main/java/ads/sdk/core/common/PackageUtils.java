/*
 * Answers whether a package is installed by asking the package manager for its info. The not-found
 * exception is treated as false.
 */
package ads.sdk.core.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class PackageUtils {
    /** Whether an app with this package name is installed. */
    public static boolean isInstalled(Context context, String packageName) {
        // A null or empty name returns false without querying the package manager.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
