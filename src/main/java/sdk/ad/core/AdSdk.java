/*
 * Reads the CHANNEL string from the app's manifest meta-data on every call, with no caching. A
 * missing meta-data bundle, a missing key, a value that is not a string and a failed package
 * lookup all give the empty string, so callers never get null.
 */
package sdk.ad.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import app.base.AppContextHolder;

/** The ad SDK's view of the app: its install channel, from the manifest meta-data "CHANNEL" ("" when none). */
public class AdSdk {
    public static String getChannel() {
        Context context = AppContextHolder.INSTANCE.getContext();
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String channel = info.metaData == null ? null : info.metaData.getString("CHANNEL");
            return channel == null ? "" : channel;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
