/*
 * One shared instance holds the application and an optional config callback. init posts a single
 * main-thread task that reads the callback only when it runs, so a callback set after init but
 * before that task runs is still used. getContext prefers the application recorded by either
 * application hook and falls back to ContextHolder.
 */
package sdk.wrapper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import runtime.context.ContextHolder;

/**
 * The SDK core's initializer: it follows the app's lifecycle and, at init, loads the config of each channel
 * type and tells the config callback, later on the main thread. There is no config server in this build: the
 * ad and MM configs are the ones the SDK carries, so their loads succeed.
 */
public class SdkCore {
    public interface CfgLoadCallback {
        void onCfgLoaded(ChannelType type, ConfigResult result);
    }

    private static final SdkCore INSTANCE = new SdkCore();
    /**
     * Volatile so the main-thread task sees a callback that was written from another thread.
     */
    private volatile CfgLoadCallback cfgLoadCallback;
    private Application application;

    public static SdkCore getInitializer() {
        return INSTANCE;
    }

    public void setCfgLoadCallBack(CfgLoadCallback callback) {
        cfgLoadCallback = callback;
    }

    public Context getContext() {
        return application != null ? application : ContextHolder.getContext();
    }

    public void init() {
        new Handler(Looper.getMainLooper()).post(() -> {
            // Read once into a local so both notifications go to the same callback. With none set,
            // both results are dropped and never replayed.
            CfgLoadCallback callback = cfgLoadCallback;
            if (callback != null) {
                callback.onCfgLoaded(ChannelType.CTYPE_AD, ConfigResult.SUCCESS);
                callback.onCfgLoaded(ChannelType.CTYPE_MM, ConfigResult.SUCCESS);
            }
        });
    }

    public void applicationAttachBaseContext(Application app, Context base) {
        application = app;
    }

    public void applicationOnCreate(Application app) {
        application = app;
    }

    public void activityOnCreate(Activity activity) {
    }

    public void activityOnResume(Activity activity) {
    }

    public void activityOnPause(Activity activity) {
    }
}
