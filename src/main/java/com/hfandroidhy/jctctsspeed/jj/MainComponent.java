/*
 * Starts the program's services in one fixed order from the application's attachBaseContext and
 * onCreate; the memory callbacks do nothing. The order matters where steps depend on each other,
 * and the background work for new days and alive points is queued last.
 */
package com.hfandroidhy.jctctsspeed.jj;

import android.app.Application;
import android.content.Context;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.lock.session.intent.LockSession;
import com.base.common.util.storage.prefs.LaunchConfig;
import com.mc.cpyr.weather.model.work.NewDayAlertWork;
import com.stat.sdk.core.util.DelayScheduler;
import com.tencent.mmkv.MMKV;
import com.tz.gg.zz.citypicker.CityPickerBridge;

import app.base.AppComponent;
import app.base.AppContextHolder;
import app.cleanup.core.manager.DbMonitor;
import app.common.lib.service.cleanup.core.CleanupService;
import app.download.service.config.DownloadFacade;
import app.kits.common.base.activity.ActivityCounter;
import app.kits.lifecycle.AppLifecycle;
import app.kits.lifecycle.AutosizeCompat;
import app.lifecycle.ForegroundTracker;
import app.nav.NavRegistry;
import app.platform.PlatformManager;
import app.popup.scene.base.PopupScenesManager;
import app.weather.notification.WeatherService;
import sdk.wrapper.SdkActivityCallbacks;
import social.wechat.WeChatHelper;

/** The application's component: at start it starts the program's parts, as the README lists them. */
public class MainComponent implements AppComponent {
    private final Application app;

    public MainComponent(Application app) {
        this.app = app;
    }

    @Override
    public void attachBaseContext(Context base) {
        // Runs before onCreate and hands PlatformManager the base context while the application is
        // still being attached.
        PlatformManager.Companion.getInstance().attachBase(app, base);
    }

    @Override
    public void onCreate() {
        // Must come before everything that reads AppContextHolder.context, including the
        // LaunchConfig read at the end of this method.
        AppContextHolder.INSTANCE.init(app);
        MMKV.initialize(app);
        PlatformManager.Companion.getInstance().initApplication(app);
        PlatformManager.Companion.getInstance().initSdk(app);
        app.registerActivityLifecycleCallbacks(new SdkActivityCallbacks());
        ForegroundTracker.getInstance().register(app);
        app.registerActivityLifecycleCallbacks(ActivityCounter.getInstance());
        app.registerActivityLifecycleCallbacks(new AppLifecycle());
        AutosizeCompat.Companion.create2();
        ARouter.init(app);
        // Routes adds its groups to the router that ARouter.init has just set up.
        Routes.register(ARouter.getInstance());
        NavRegistry.INSTANCE.registerItems();
        PopupScenesManager.Companion.getInstance().initAll(app);
        // a cleanup tab's run starts the background cleanup task chain
        CleanupService.getInstance().addListener(source -> new DbMonitor().execute());
        LockSession.start(app);
        WeChatHelper.getInstance().init(app, null, false);
        DownloadFacade.initialize(app);
        // the ongoing weather notification; the service queues the weather and location refreshes
        WeatherService.Companion.start(app);
        // a city chosen in the city picker becomes the selected city
        CityPickerBridge.start();
        // With KEEP, this request is dropped when work named "upt:newDay" is already queued or
        // running, so restarts do not stack copies.
        WorkManager.getInstance(app).enqueueUniqueWork("upt:newDay", ExistingWorkPolicy.KEEP, OneTimeWorkRequest.from(NewDayAlertWork.class));
        // the alive points start once; after the first report each run queues the next
        if (LaunchConfig.getInt("sdk:da:alive:nindex", 0) == 0) {
            DelayScheduler.schedule(0);
        }
    }

    @Override
    public void onLowMemory() {
    }

    @Override
    public void onTerminate() {
    }

    @Override
    public void onTrimMemory(int level) {
    }
}
