package oo0ooo00.o0O0oooo.o0O0oooo;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/** Permission checks on an activity. */
public final class O00O {
    private O00O() {
    }

    /** True when the system would still show the request for the permission (it was not refused for good). */
    public static boolean oo0ooo00(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }
}
