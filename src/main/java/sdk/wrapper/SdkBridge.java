/*
 * Fans application and activity lifecycle events out to a fixed set of manager singletons held in
 * static fields. dispatchAttachBaseContext stores the context and fills those fields through
 * initManagers, so it must run before the other dispatch methods, which skip any manager left
 * null. dispatchApplicationCreate then loads an activity-name list from assets, and
 * isActivityAllowed uses that list to gate the activity dispatchers. init2 runs the managers'
 * one-time init and a reflective common setup, guarded by the shared initialized flag.
 */
package sdk.wrapper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.vimedia.ad.common.ADManager;
import com.vimedia.extensions.ExtentionManager;
import com.vimedia.pay.manager.PayManager;
import com.vimedia.push.PHManager;
import com.vimedia.social.SocialManager;
import com.vimedia.tj.TJManager;
import com.vimedia.track.TrackManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import sdk.ads.common.util.log.AdLogger;
import sdk.wrapper.core.util.common.ProcessUtil;
import sdk.wrapper.core.util.common.AssetUtil;
import runtime.context.ContextHolder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SdkBridge {

    /**
     * Each manager field stays null if its getInstance call threw in initManagers, which is why
     * every dispatcher checks for null before use.
     */
    public static ExtentionManager extensionManager;
    public static PayManager payManager;
    public static SocialManager socialManager;
    public static PHManager pushManager;
    public static TJManager statManager;
    public static TrackManager trackManager;
    public static ADManager adManager;
    /**
     * Filled by loadActivityWhitelist; while it is null, isActivityAllowed accepts every name.
     */
    public static JSONArray activityWhitelist;
    /**
     * Set by init2 before its work and never cleared here, so init2's body runs at most once.
     */
    public static boolean initialized = false;

    /**
     * Each singleton is fetched in its own try block, so one that throws, even with an Error such
     * as a missing class, leaves only its own field null while the rest are still fetched.
     */
    public static void initManagers() {
        try {
            adManager = ADManager.getInstance();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        try {
            trackManager = TrackManager.getInstance();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        try {
            statManager = TJManager.getInstance();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        try {
            pushManager = PHManager.getInstance();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        try {
            payManager = PayManager.getInstance();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        try {
            socialManager = SocialManager.getInstance();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        try {
            extensionManager = ExtentionManager.getInstance();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * The flag is set before any step runs, so a repeated or nested call returns at once even if a
     * later step throws. configInfo must be non-null because it is dereferenced, and track init is
     * skipped when it reports tracking disabled.
     */
    public static void init2(Context context, ConfigInfo configInfo) {
        if (!initialized) {
            initialized = Boolean.TRUE;
            initCommonUtil(context);
            SdkCore.getInitializer().init();

            if (adManager != null) {
                adManager.init();
            }

            if (configInfo.isTrackEnabled() && trackManager != null) {
                trackManager.init();
            }

            if (statManager != null) {
                statManager.init(context);
            }
            if (pushManager != null) {
                pushManager.init();
            }
            if (socialManager != null) {
                socialManager.init();
            }
            if (extensionManager != null) {
                extensionManager.init();
            }
        }
    }

    // Activities matching an entry of the list are excluded from the lifecycle callbacks.
    public static boolean isActivityAllowed(String activityName) {
        AdLogger.log("aaasss", "checkActivityName  name : " + activityName);
        if (!TextUtils.isEmpty(activityName) && activityWhitelist != null) {
            for (int i = 0; i < activityWhitelist.length(); i++) {
                try {
                    // Lower-casing both sides makes the match case-insensitive, and containment is
                    // tested both ways: the name "MainActivity" and the entry "main" give
                    // "mainactivity".contains("main"), so false is returned. Empty entries are
                    // skipped because an empty entry would match every name.
                    activityName = activityName.toLowerCase();
                    String string = activityWhitelist.getString(i).toLowerCase();
                    if (!TextUtils.isEmpty(string) && (activityName.contains(string) || string.contains(activityName))) {
                        AdLogger.log("aaasss", "checkActivityName  name : " + activityName);
                        return false;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        AdLogger.log("aaasss", "checkActivityName  name : " + activityName);
        // A null or empty name, a missing list, or no matching entry all allow dispatch.
        return true;
    }

    /**
     * Returns without forwarding for a null activity or one rejected by isActivityAllowed.
     * Otherwise the core initializer runs first, then each non-null manager in a fixed order.
     */
    public static void dispatchActivityPause(Activity activity) {
        if (activity == null || !isActivityAllowed(activity.getLocalClassName())) {
            return;
        }

        SdkCore.getInitializer().activityOnPause(activity);

        if (adManager != null) {
            adManager.activityOnPause(activity);
        }
        if (trackManager != null) {
            trackManager.activityOnPause(activity);
        }
        if (statManager != null) {
            statManager.activityOnPause(activity);
        }
        if (pushManager != null) {
            pushManager.activityOnPause(activity);
        }
        if (payManager != null) {
            payManager.activityOnPause(activity);
        }
        if (socialManager != null) {
            socialManager.activityOnPause(activity);
        }
        if (extensionManager != null) {
            extensionManager.activityOnPause(activity);
        }
    }

    /**
     * Uses the same filter and manager order as dispatchActivityPause, forwarding the create
     * event.
     */
    public static void dispatchActivityCreate(Activity activity) {
        if (activity == null || !isActivityAllowed(activity.getLocalClassName())) {
            return;
        }

        SdkCore.getInitializer().activityOnCreate(activity);

        if (adManager != null) {
            adManager.activityOnCreate(activity);
        }
        if (trackManager != null) {
            trackManager.activityOnCreate(activity);
        }
        if (statManager != null) {
            statManager.activityOnCreate(activity);
        }
        if (pushManager != null) {
            pushManager.activityOnCreate(activity);
        }
        if (payManager != null) {
            payManager.activityOnCreate(activity);
        }
        if (socialManager != null) {
            socialManager.activityOnCreate(activity);
        }
        if (extensionManager != null) {
            extensionManager.activityOnCreate(activity);
        }
    }

    /**
     * The context goes to ContextHolder and the managers are created before any manager is called,
     * so later dispatches see the fields filled. The ad and pay managers get the event in every
     * process. Track, stat and push get it only in the main process, right after
     * StatReporter.report(0).
     */
    public static void dispatchAttachBaseContext(Application application, Context context) {
        ContextHolder.setContext(context);

        SdkCore.getInitializer().applicationAttachBaseContext(application, context);

        initManagers();

        if (adManager != null) {
            adManager.applicationAttachBaseContext(application, context);
        }

        if (ProcessUtil.isMainProcess(application)) {
            StatReporter.report(0);
            if (trackManager != null) {
                trackManager.applicationAttachBaseContext(application, context);
            }
            if (statManager != null) {
                statManager.applicationAttachBaseContext(application, context);
            }
            if (pushManager != null) {
                pushManager.applicationAttachBaseContext(application, context);
            }
        }

        if (payManager != null) {
            payManager.applicationAttachBaseContext(application, context);
        }

        if (extensionManager != null) {
            extensionManager.applicationAttachBaseContext(application);
        }
    }

    public static void loadActivityWhitelist(Context context) {
        // The asset text is parsed as a JSON object and its "list" array is kept. A missing key or
        // a JSONException leaves any earlier list in place.
        String content = AssetUtil.readAsset("wb/actwhitelist.json", context);

        try {
            JSONObject object = new JSONObject(content);

            if (object.has("list")) {
                activityWhitelist = object.getJSONArray("list");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void dispatchActivityResume(Activity activity) {
        if (activity == null || !isActivityAllowed(activity.getLocalClassName())) {
            return;
        }

        SdkCore.getInitializer().activityOnResume(activity);

        if (adManager != null) {
            adManager.activityOnResume(activity);
        }
        if (trackManager != null) {
            trackManager.activityOnResume(activity);
        }
        if (statManager != null) {
            statManager.activityOnResume(activity);
        }
        if (pushManager != null) {
            pushManager.activityOnResume(activity);
        }
        if (payManager != null) {
            payManager.activityOnResume(activity);
        }
        if (socialManager != null) {
            socialManager.activityOnResume(activity);
        }
        if (extensionManager != null) {
            extensionManager.activityOnResume(activity);
        }
    }

    public static void dispatchApplicationCreate(Application application) {
        // The ad, push, pay and extension managers get onCreate in every process, while track and
        // stat get it only in the main process after StatReporter.report(1). The name list is
        // loaded last, so until this call finishes isActivityAllowed accepts every name.
        SdkCore.getInitializer().applicationOnCreate(application);

        if (adManager != null) {
            adManager.applicationOnCreate(application);
        }
        if (ProcessUtil.isMainProcess(application)) {
            StatReporter.report(1);
            if (trackManager != null) {
                trackManager.applicationOnCreate(application);
            }
            if (statManager != null) {
                statManager.applicationOnCreate(application);
            }
        }

        if (pushManager != null) {
            pushManager.applicationOnCreate(application);
        }
        if (payManager != null) {
            payManager.applicationOnCreate(application);
        }
        if (extensionManager != null) {
            extensionManager.applicationOnCreate(application);
        }
        loadActivityWhitelist(application);
    }

    // Looks up the common-init class by reflection, falling back to a second class name.
    public static void initCommonUtil(Context context) {
        Class<?> clazz = null;
        try {
            // Any Throwable from the first lookup is swallowed and leaves clazz null. The second
            // lookup catches only ClassNotFoundException and returns when that name is absent too.
            clazz = Class.forName("com.vimedia.tj.umeng.UMengCommonUtil");
        } catch (Throwable ignored) {
        }

        if (clazz == null) {
            try {
                clazz = Class.forName("androidx.appcompat.app.nat.vmn.UMCU");
            } catch (ClassNotFoundException e) {
                return;
            }
        }

        if (clazz == null) {
            return;
        }
        try {
            // Requires a public initCommon(Context) method and a no-argument constructor. A
            // missing method returns quietly, while access or instantiation failures, and
            // exceptions thrown inside initCommon, are only printed.
            Method method = clazz.getMethod("initCommon", Context.class);
            method.invoke(clazz.newInstance(), context);

        } catch (NoSuchMethodException e) {
            return;

        } catch (IllegalAccessException e2) {
            e2.printStackTrace();
        } catch (InstantiationException e3) {
            e3.printStackTrace();
        } catch (InvocationTargetException e4) {
            e4.printStackTrace();
        }
    }
}
