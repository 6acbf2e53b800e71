/*
 * Sets up the TTAdSdk once per process, using the application held by AppHolder. The ad config
 * gets the app label from the package manager and a multi-process flag from manifest meta-data.
 * Callers take the shared helper from getInstance and call init with an app id, and initState
 * records whether setup has already run so that later calls return early.
 */
package ads.adapter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import ad.model.AppHolder;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class AdSdkHelper {
    public static AdSdkHelper instance;

    /**
     * 0 means not yet set up and 1 means TTAdSdk.init has been called; init only ever moves it
     * from 0 to 1.
     */
    public int initState = 0;

    public static AdSdkHelper getInstance() {
        if (instance == null) {
            instance = new AdSdkHelper();
        }
        return instance;
    }

    /**
     * Returns the label the package manager reports for this app, or null when the package lookup
     * fails.
     */
    public final String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            return packageInfo.applicationInfo.loadLabel(packageManager).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the boolean TT_SupportMultiProcess from the application's manifest meta-data and
     * defaults to false. Any exception, including one from a missing meta-data bundle, is printed
     * and also yields false.
     */
    public final boolean isMultiProcessEnabled(Context context) {
        boolean supportMultiProcess = false;
        try {
            ApplicationInfo applicationInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            supportMultiProcess = applicationInfo.metaData
                    .getBoolean("TT_SupportMultiProcess", false);
            Log.i("ADHeadLineAPI","TT_SupportMultiProcess:"+supportMultiProcess);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return supportMultiProcess;
    }

    public void init(String appId) {
        if (1 == initState) {
            return;
        }

        // A null or empty app id leaves initState at 0, so a later call with a real id can still
        // initialize.
        if (0 == initState && null != appId && appId.length() > 0) {
            TTAdSdk.init(AppHolder.getInstance().getApplication(),
                    new TTAdConfig.Builder()
                            .appId(appId)
                            .useTextureView(true) //使用TextureView控件播放视频
                            .appName(getAppName(AppHolder.getInstance().getApplication()))
                            .titleBarTheme(TTAdConstant.TITLE_BAR_THEME_DARK)
                            .allowShowNotify(true) //是否允许sdk展示通知栏提示
                            .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                            .debug(true) //打开调试日志
                            .directDownloadNetworkType(TTAdConstant.NETWORK_STATE_WIFI,TTAdConstant.NETWORK_STATE_3G) //允许直接下载的网络状态集合
                            .supportMultiProcess(isMultiProcessEnabled(AppHolder.getInstance().getApplication())) //是否支持多进程
                            .build());
            initState = 1;
        }
    }
}
