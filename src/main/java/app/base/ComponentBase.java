/*
 * Each method matches the Application callback of the same name and signature; onTrimMemory
 * receives the platform's trim level.
 */
package app.base;

import android.content.Context;

/**
 * The application's component: BaseApplication hands it each Application lifecycle call.
 */
public interface ComponentBase {
    void attachBaseContext(Context base);

    void onCreate();

    void onLowMemory();

    void onTerminate();

    void onTrimMemory(int level);
}
