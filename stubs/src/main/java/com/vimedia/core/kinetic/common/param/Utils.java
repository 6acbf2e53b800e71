// Stand-in: the vimedia SDK's device and app parameter helper (called members only).
package com.vimedia.core.kinetic.common.param;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;

import java.util.HashMap;

import ad.model.AppHolder;

public class Utils {
    public static long getElapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    public static String getValueSafely(HashMap<String, String> map, String key) {
        if (map == null || key == null) {
            return "";
        }
        String value = map.get(key);
        return value == null ? "" : value;
    }

    public static String get_package_name() {
        Application app = AppHolder.getInstance().getApplication();
        return app == null ? "" : app.getPackageName();
    }

    public static String get_androidid() {
        Application app = AppHolder.getInstance().getApplication();
        if (app == null) {
            return "";
        }
        String id = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** Without the phone permission the SDK has no IMEI or IMSI. */
    public static String get_imei() {
        return "";
    }

    public static String get_imsi() {
        return "";
    }

    // The SDK's project ids come from the app's manifest meta-data; absent ones are "".
    public static String get_prjid() {
        return metaData("prjid");
    }

    public static String get_appid() {
        return metaData("appid");
    }

    public static String get_lsn() {
        return metaData("lsn");
    }

    public static String get_mmid() {
        return metaData("mmid");
    }

    private static String metaData(String key) {
        Application app = AppHolder.getInstance().getApplication();
        if (app == null) {
            return "";
        }
        try {
            ApplicationInfo info = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            Bundle data = info.metaData;
            Object value = data == null ? null : data.get(key);
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
