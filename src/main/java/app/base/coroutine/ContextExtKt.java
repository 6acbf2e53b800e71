/*
 * Helpers that find the activity hosting a context and show short toasts from it. ofActivity walks
 * the ContextWrapper chain from a starting context until it reaches an AppCompatActivity. It stops
 * with null at an application, a service, or any context that is not a wrapper. The tip overloads
 * use that activity and fall back to the application context when none is found. The fragment
 * overloads do nothing while the fragment has no activity.
 */
package app.base.coroutine;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.base.log.AppLogger;

import kotlin.jvm.internal.Intrinsics;

public final class ContextExtKt {
    // Unwraps context wrappers until an activity is found; application and service contexts give null.
    public static final AppCompatActivity ofActivity(Context context, Context context2) {
        Intrinsics.checkNotNullParameter(context, "$this$ofActivity");
        // A non-null context2 overrides the receiver as the starting point; the $default variant
        // passes null, so the walk starts from the receiver itself.
        Context lookup = context2;
        if (lookup == null) {
            lookup = context;
        }
        while (!(lookup instanceof AppCompatActivity)) {
            if (!(lookup instanceof Application) && !(lookup instanceof Service)) {
                if (lookup instanceof ContextWrapper) {
                    lookup = ((ContextWrapper) lookup).getBaseContext();
                } else {
                    // A context that is neither an activity, application, service nor wrapper ends
                    // the search: its simple class name is logged and null is returned.
                    StringBuilder builder = new StringBuilder();
                    builder.append("wtf class? ");
                    Class<?> type;
                    builder.append((lookup == null || (type = lookup.getClass()) == null) ? null : type.getSimpleName());
                    AppLogger.log(builder.toString());
                    lookup = null;
                }
                if (lookup == null) {
                    return null;
                }
            } else {
                return null;
            }
        }
        return (AppCompatActivity) lookup;
    }

    public static final void tip(Context context, CharSequence msg) {
        Intrinsics.checkNotNullParameter(context, "$this$tip");
        Intrinsics.checkNotNullParameter(msg, "msg");
        Context findActivity = ofActivity$default(context, null, 1, null);
        if (findActivity == null) {
            findActivity = context.getApplicationContext();
        }
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(findActivity, msg, 0).show();
    }

    public static final void tip(Fragment fragment, CharSequence msg) {
        Intrinsics.checkNotNullParameter(fragment, "$this$tip");
        Intrinsics.checkNotNullParameter(msg, "msg");
        Activity activity = fragment.getActivity();
        if (activity != null) {
            Intrinsics.checkNotNullExpressionValue(activity, "activity ?: return");
            // The activity is passed as both receiver and start, so the walk begins at the
            // fragment's own activity.
            Context findActivity = ofActivity(activity, activity);
            if (findActivity == null) {
                findActivity = activity.getApplicationContext();
            }
            Toast.makeText(findActivity, msg, 0).show();
        }
    }

    /**
     * Same flow as the CharSequence overload, but the message is a string resource id.
     */
    public static final void tip(Fragment fragment, int i) {
        Intrinsics.checkNotNullParameter(fragment, "$this$tip");
        Activity activity = fragment.getActivity();
        if (activity != null) {
            Intrinsics.checkNotNullExpressionValue(activity, "activity ?: return");
            Context findActivity = ofActivity(activity, activity);
            if (findActivity == null) {
                findActivity = activity.getApplicationContext();
            }
            Toast.makeText(findActivity, i, 0).show();
        }
    }

    /**
     * Default-argument bridge: when bit 0 of r2 is set, context2 was omitted and becomes null; obj
     * is ignored. For example, tip calls it with r2 = 1, so the search starts from the receiver.
     */
    public static AppCompatActivity ofActivity$default(Context context, Context context2, int r2, Object obj) {
        if ((r2 & 1) != 0) {
            context2 = null;
        }
        return ofActivity(context, context2);
    }
}
