/*
 * Shows a full-screen splash ad from the bytedance open ad SDK inside an app layout and removes it
 * when the ad ends. It has two entry paths. openSplash builds or reuses a layout in the current
 * activity and requests an ad by slot id with no AdInstance, so its events are reported statically
 * by slot id. showSplash places an already loaded ad into a given AdContainer for a given
 * AdInstance. Both paths reach showAd, which attaches the SDK view and routes its callbacks to
 * closeSplash or removeSplashView; these remove the layout and reset the shared splashLayout,
 * listener, isSplashOpen and isAdShown fields, so only one splash is tracked at a time.
 */
package ads.adapter;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import ad.model.AdContainer;
import ad.model.AdInstance;
import ad.model.AppHolder;
import ads.core.resource.values.AppResources;
import sdk.core.base.common.util.MainThreads;
import sdk.core.base.common.util.UiRunner;
import ads.core.util.view.factory.AdViewFactory;

/**
 * 开屏广告
 */
public class HeadlineSplashManager {
    /**
     * Every constructor call overwrites this field, so getInstance returns the most recently
     * constructed object.
     */
    public static HeadlineSplashManager instance;

    public FrameLayout splashContainer;
    public AdInstance listener = null;
    public RelativeLayout splashLayout = null;

    public boolean isSplashOpen = false;
    public String slotId = "";
    public boolean isAdShown = false;

    /**
     * Maps an AdInstance id to the layout showSplash added for it, so removeSplashView can find
     * that layout even after splashLayout points to a newer one.
     */
    public SparseArray<ViewGroup> containerViews = new SparseArray<ViewGroup>();

    public HeadlineSplashManager() {
        instance = this;
    }

    //获取开屏广告实例
    public static HeadlineSplashManager getInstance() {
        if (instance == null) {
            instance = new HeadlineSplashManager();
        }
        return instance;
    }

    /**
     * Posted to the UI runner; onOpenSuccess is reported only if onAdShow fired, while finishShow
     * is called whenever a listener is set.
     */
    public void closeSplash() {

        UiRunner.execute(new Runnable() {
            @Override
            public void run() {
                if (splashLayout != null) {
                    ViewGroup parent = (ViewGroup) splashLayout.getParent();
                    if (parent != null) {
                        parent.removeView(splashLayout);
                    }

                    // Cleared so that showAd and showSplash treat no splash as active.
                    splashLayout = null;
                }

                isSplashOpen = false;
                if (listener != null) {
                    if (isAdShown) {
                        listener.onOpenSuccess();
                    }

                    listener.finishShow();
                }

                // Reset so that the next splash starts out as not yet shown.
                isAdShown = false;
            }
        });
    }

    /**
     * Removes the layout registered for the given instance, which is not necessarily the current
     * splashLayout.
     */
    public void removeSplashView(final AdInstance adInstance) {
        UiRunner.execute(new Runnable() {
            @Override
            public void run() {
                ViewGroup mRootView = containerViews.get(adInstance.getId());
                Log.i("HeadlineSplash", "mRootView为空" + (mRootView == null));
                if (mRootView != null) {
                    ViewGroup parent = (ViewGroup) mRootView.getParent();
                    if (parent != null) {
                        parent.removeView(mRootView);
                    }

                    containerViews.remove(adInstance.getId());
                    // splashLayout is cleared only when it is this same view, so a newer splash
                    // started by showSplash stays referenced.
                    if (mRootView == splashLayout) {
                        splashLayout = null;
                    }
                }

                isSplashOpen = false;
                if (adInstance != null) {
                    if (isAdShown) {
                        adInstance.onOpenSuccess();
                    }

                    adInstance.finishShow();
                }


                isAdShown = false;
            }
        });
    }

    public void openSplash(String contentId, String appId, String appKey) {
        Log.i("HeadlineSplash", "openSplash - id = " + contentId + " appId = " + appId + "  appKey = ***");
        slotId = contentId;
        // A first-launch splash has no instance: its events are reported by slot id.
        listener = null;
        isSplashOpen = true;
        isAdShown = false;
        // Reuses a splash layout already present in the current activity; otherwise it inflates
        // one and adds it, full size, to the container named "splash".
        splashLayout = (RelativeLayout) AppHolder.getInstance().getCurrentActivity().findViewById(AppResources.IdRes.headline_splash_layout);

        if (splashLayout == null) {
            splashLayout = (RelativeLayout) View.inflate(AppHolder.getInstance().getCurrentActivity(), AppResources.LayoutRes.activity_splash_headline, null);

            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            AppHolder.getInstance().getContainer("splash").addView(splashLayout, layoutParams);
        }

        // The view from AdViewFactory sits in splash_container only until showAd clears the
        // container with removeAllViews and adds the SDK view.
        splashContainer = (FrameLayout) splashLayout.findViewById(AppResources.IdRes.splash_container);
        // 运行时添加自定义布局，自定义的布局原始尺寸与开屏尺寸可能不一致，需要按比例缩放
        splashContainer.addView(AdViewFactory.getInstance().createView(
                AppHolder.getInstance().getCurrentActivity(), false));
        splashContainer.setVisibility(View.VISIBLE);
        splashLayout.setVisibility(View.VISIBLE);

        // The SDK is initialized with appId before loadAd creates its TTAdNative.
        AdSdkHelper.getInstance().init(appId);

        Log.i("HeadlineSplash", "HeadLineSplashActivity00000000000");
        loadAd(contentId, AppHolder.getInstance().getCurrentActivity());
    }

    /**
     * 加载SDK开屏广告
     *
     * @param codeId   代码位id
     * @param activity 宿主Activity
     */
    public final void loadAd(String codeId, Activity activity) {

        //step2:创建TTAdNative对象
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);

        //step3:创建广告请求参数AdSlot
        int screenOrientation = activity.getResources().getConfiguration().orientation;

        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true);
        // The image size follows the current orientation: landscape asks for 1920x1080; any other
        // value, such as portrait on an upright phone, asks for 1080x1920.
        if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            //设置方向为横屏
            builder.setOrientation(2)
                    .setImageAcceptedSize(1920, 1080);
        } else {
            //设置方向为竖屏
            builder.setOrientation(1)
                    .setImageAcceptedSize(1080, 1920);
        }

        AdSlot adSlot = builder.build();
        Log.i("HeadlineSplash", "开始请求开屏广告");

        //step4:请求广告，调用开屏广告异步请求接口，对请求回调的广告作渲染处理
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i("HeadlineSplash", "message=" + message + ",code=" + code);
                // A null listener means the openSplash path, so the failure is reported statically
                // under slotId before the layout is closed.
                if (listener == null) {
                    AdInstance.reportEvent("headline", AdInstance.AdState.LOADFAIL, slotId);
                }
                closeSplash();
            }

            @Override
            public void onTimeout() {
                if (listener == null) {
                    AdInstance.reportEvent("headline", AdInstance.AdState.LOADFAIL, slotId);
                }
                Log.i("HeadlineSplash", "开屏广告加载超时");
                closeSplash();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.i("HeadlineSplash", "开屏广告请求成功");
                if (listener == null) {
                    AdInstance.reportEvent("headline", AdInstance.AdState.LOADDATA, slotId);
                }
                // On success the same showAd used by showSplash places the view and wires the
                // callbacks.
                showAd(ad);
            }
        }, 5000);
    }

    /**
     * Shows a preloaded ad for an AdInstance inside the caller's AdContainer and makes that
     * instance the listener for all callbacks.
     */
    public void showSplash(AdContainer adContainer, TTSplashAd splashAd, AdInstance instance) {
        //保证同时只有一个开屏显示
        if (splashLayout != null) {
            ViewGroup parent = (ViewGroup) splashLayout.getParent();
            if (parent != null) {
                parent.removeView(splashLayout);
            }
            splashLayout = null;

            // The replaced instance gets finishShow but not onOpenSuccess before listener is
            // overwritten below.
            if (listener != null) {
                listener.finishShow();
            }
        }

        isSplashOpen = true;
        Log.i("HeadlineSplash", "openSplash - ad&param");
        listener = instance;
        isAdShown = false;

        // Inflated with the application context, unlike openSplash, which uses the current
        // activity.
        splashLayout = (RelativeLayout) View.inflate(AppHolder.getInstance().getApplication(), AppResources.LayoutRes.activity_splash_headline, null);

        adContainer.addAdView(splashLayout, "splash");

        splashContainer = (FrameLayout) splashLayout.findViewById(AppResources.IdRes.splash_container);
        splashLayout.setVisibility(View.VISIBLE);
        splashContainer.setVisibility(View.VISIBLE);

        // Registered under the instance id so that removeSplashView can remove exactly this layout
        // later.
        containerViews.put(listener.getId(), splashLayout);

        showAd(splashAd);
    }

    /**
     * 摆放并显示一个开屏广告
     */
    public final void showAd(TTSplashAd ad) {
        // Both are needed: a null splashLayout means the splash was already closed, so the ad is
        // not attached.
        if (ad != null && splashLayout != null) {
            //获取SplashView
            View view = ad.getSplashView();
            // Clears the placeholder view or an earlier ad view, so the container holds only this
            // SDK view.
            splashContainer.removeAllViews();
            //把SplashView 添加到ViewGroup中,注意开屏广告view：width >=70%屏幕宽；height >=50%屏幕高
            splashContainer.addView(view);

            //设置SplashView的交互监听器
            ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, int i) {
                    Log.i("HeadlineSplash", "onAdClicked");
                    if (listener != null) {
                        listener.onClick();
                    } else {
                        AdInstance.reportEvent("headline", AdInstance.AdState.CLICKED, slotId);
                    }
                }

                @Override
                public void onAdShow(View view, int i) {
                    Log.i("HeadlineSplash", "onAdShow");
                    // isAdShown controls whether the close paths report onOpenSuccess and whether
                    // the delayed fallback below acts.
                    isAdShown = true;

                    if (listener != null) {
                        listener.markShown();

                        // 倒计时以外闪屏关闭逻辑
                        final AdInstance shownInstance = listener;
                        MainThreads.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // If the ad was shown at 0 ms and neither skip nor time-over
                                // removed it by 6000 ms, the splash is removed here; an earlier
                                // removal resets isAdShown to false, so this check then does
                                // nothing.
                                if (isAdShown && listener == shownInstance) {
                                    Log.i("HeadlineSplash", "闪屏未正常关闭");
                                    removeSplashView(shownInstance);
                                }
                            }
                        }, 6000L);
                    } else {
                        AdInstance.reportEvent("headline", AdInstance.AdState.SHOW, slotId);
                    }

                }

                @Override
                public void onAdSkip() {
                    Log.i("HeadlineSplash", "onAdSkip");
                    // Instance splashes are removed by id, while openSplash splashes go through
                    // closeSplash.
                    if (listener != null) {
                        listener.onOpenSuccess();
                        removeSplashView(listener);
                    } else {
                        closeSplash();
                    }
                }

                @Override
                public void onAdTimeOver() {
                    // Same split as onAdSkip: the instance path reports onOpenSuccess and removes
                    // its own layout.
                    Log.i("HeadlineSplash", "onAdTimeOver");
                    if (listener != null) {
                        listener.onOpenSuccess();
                        removeSplashView(listener);
                    } else {
                        closeSplash();
                    }
                }
            });
        } else {
            // The two flags are joined without a separator; for example, "truefalse" means the ad
            // was null and the layout existed.
            Log.i("HeadlineSplash", "addSplashAD:" + (ad == null) + (splashLayout == null));
            closeSplash();
        }
    }
}
