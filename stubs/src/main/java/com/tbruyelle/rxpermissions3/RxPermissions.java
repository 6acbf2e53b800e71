// Stand-in: RxPermissions (runtime permissions as an Rx stream); answers from Android's permission state.
package com.tbruyelle.rxpermissions3;

import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.rxjava3.core.Observable;

public class RxPermissions {
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Asks for the permissions and emits once whether all of them are granted afterwards. */
    public Observable<Boolean> request(String... permissions) {
        return Observable.fromCallable(() -> {
            boolean missing = false;
            for (String p : permissions) {
                missing |= !isGranted(p);
            }
            if (missing) {
                // The check below runs before the user answers, unlike RxPermissions, which emits
                // after the answer.
                activity.requestPermissions(permissions, 42);
            }
            for (String p : permissions) {
                if (!isGranted(p)) {
                    return false;
                }
            }
            return true;
        });
    }
}
