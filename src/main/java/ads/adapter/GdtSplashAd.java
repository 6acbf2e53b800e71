/*
 * Shows a GDT splash ad, either on first launch (openSplash) or on reawakening (openAwakenSplash),
 * by inflating a splash layout into a host container and giving its inner container to the SDK.
 * Both paths share this singleton's state: the current view, the optional listener2, the position
 * code and the adShown and presented flags. The SDK callbacks built in fetchSplashAd send each
 * event to listener2 when it is set, and otherwise to the static AdInstance.reportEvent.
 * Dismissal, countdown end, no ad, the timeout and bad input all end in markRewarded, which
 * finishes the listener, reports a close if the ad was presented, and clears the view and the
 * timer.
 */
package ads.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.e.R;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import ad.model.AdContainer;
import ad.model.AdInstance;
import ad.model.AppHolder;
import ads.core.util.view.DisplayUtil.ViewUtils;
import adsdk.core.common.view.splash.SplashImageProvider;

public class GdtSplashAd {
    /**
     * Set by the constructor, so getInstance returns whichever object was built last.
     */
    public static GdtSplashAd instance;
    public ViewGroup splashContainer;
    /**
     * Listener of the ad instance now showing; null on the first-launch path, in which case the
     * callbacks report through AdInstance.reportEvent instead.
     */
    public AdInstance listener2 = null;
    public RelativeLayout splashView;
    /**
     * Position code used in reportEvent calls; stays empty until openSplash passes its input
     * check.
     */
    public String posId = "";
    /**
     * True while a splash is on screen; clearSplash resets it, and the timeout checks it so it
     * only closes a splash that is still showing.
     */
    public boolean adShown = false;
    /**
     * Set once the SDK reports the ad presented; together with adShown it decides whether a CLOSE
     * event is reported.
     */
    public boolean presented = false;
    public TextView skipView;
    /**
     * 超时后关闭仍在展示的开屏广告
     */
    public Runnable dismissRunnable = new Runnable() {

        @Override
        public void run() {
            if (adShown) {
                markRewarded();
            }
        }
    };

    public Handler handler = new Handler();

    public GdtSplashAd() {
        instance = this;
    }

    /**
     * Creates the singleton lazily; the constructor itself stores the new object into instance.
     */
    public static GdtSplashAd getInstance() {
        if (instance == null) {
            new GdtSplashAd();
        }
        return instance;
    }

    public void openAwakenSplash(AdContainer containerView, SplashAD splashAd, AdInstance listener) {
        adShown = true;
        Log.i("GDTSplash", "Open awaken splash");
        // A splash from an earlier call is still attached: its timeout is cancelled, its view
        // detached and its listener finished before listener2 is replaced, or that listener would
        // never get finishShow.
        if (splashView != null) {
            handler.removeCallbacks(dismissRunnable);
            ViewGroup viewGroup = (ViewGroup) splashView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(splashView);
            }
            if (null != listener2) {
                listener2.finishShow();
            }
        }
        listener2 = listener;
        splashView = (RelativeLayout) containerView.getActivity().getLayoutInflater().inflate(R.layout.gdt_activity_splash, null);
        // View ids are looked up by name at runtime in the current activity's package.
        int containerId = AppHolder.getInstance().getApplication().getResources()
                .getIdentifier("splash_container", "id", AppHolder.getInstance().getCurrentActivity().getPackageName());
        int skipViewId = AppHolder.getInstance().getApplication().getResources()
                .getIdentifier("skip_view", "id", AppHolder.getInstance().getCurrentActivity().getPackageName());
        containerView.addAdView(splashView, "splash");
        splashContainer = (ViewGroup) splashView.findViewById(containerId);
        skipView = (TextView) splashView.findViewById(skipViewId);
        skipView.setVisibility(View.INVISIBLE);
        splashContainer.setVisibility(View.VISIBLE);
        // Showing waits for the first layout pass so the container has a size; the listener
        // removes itself so that showAd and the 6000 ms timeout run once, not on every relayout.
        splashContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                splashAd.showAd(splashContainer);
                handler.postDelayed(dismissRunnable, 6000);
                splashContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @SuppressLint("AllowAllHostnameVerifier")
    public void openSplash(String appId, String code, String jsonData) {
        Log.i("GDTSplash", "Open first splash");
        ScenesRegistry.register(code);
        adShown = true;
        // A null or empty appId or code ends the splash at once: any listener is told of the
        // failure, and markRewarded resets the state without inflating a view.
        if (code == null || code.length() == 0 || appId == null || appId.length() == 0) {
            if (null != listener2) {
                listener2.onOpenFail("", "appId or code is null");
                listener2.finishShow();
            }
            markRewarded();
            return;
        }

        posId = code;
        splashView = (RelativeLayout) AppHolder.getInstance().getCurrentActivity().getLayoutInflater().inflate(R.layout.gdt_activity_splash, null);
        int containerId = AppHolder.getInstance().getCurrentActivity().getResources()
                .getIdentifier("splash_container", "id", AppHolder.getInstance().getCurrentActivity().getPackageName());
        int skipViewId = AppHolder.getInstance().getCurrentActivity().getResources()
                .getIdentifier("skip_view", "id", AppHolder.getInstance().getCurrentActivity().getPackageName());
        AppHolder.getInstance().getContainer("splash").addView(splashView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        splashContainer = (ViewGroup) splashView.findViewById(containerId);
        // A placeholder image from SplashImageProvider fills the container until the SDK draws
        // into it.
        View imgView = SplashImageProvider.getInstance().createView(AppHolder.getInstance().getCurrentActivity(), false);
        splashContainer.addView(imgView);
        skipView = (TextView) splashView.findViewById(skipViewId);
        skipView.setVisibility(View.INVISIBLE);
        // The hidden skip view goes to the SDK as its loading view; the onADTick callbacks write
        // the countdown into it.
        fetchSplashAd(AppHolder.getInstance().getCurrentActivity(), splashContainer, skipView, code);
    }

    /**
     * The one teardown path for every ending; listener2 is set to null after finishShow, so a
     * second call does not finish it again.
     */
    public void markRewarded() {
        if (null != listener2) {
            listener2.finishShow();
            // The instance's show is over: a later first-launch splash reports through reportEvent.
            listener2 = null;
        }
        // A close is reported only if the ad was actually presented, so a failed or empty load
        // produces no CLOSE event.
        if (presented && adShown) {
            AdInstance.reportEvent("gdt", AdInstance.AdState.CLOSE, posId);
        }
        clearSplash();
    }

    public void clearSplash() {
        ViewUtils.removeView(splashView);
        splashView = null;
        if (null != handler) {
            handler.removeCallbacks(dismissRunnable);
        }
        adShown = false;
    }

    /**
     * Builds the SDK splash with callbacks that forward each event to listener2 when it is set, or
     * else to AdInstance.reportEvent under "gdt" and posId, then starts the fetch into
     * adContainer.
     */
    public final void fetchSplashAd(Activity activity, ViewGroup adContainer, View loadingView, String codeId) {
        SplashAD splashAD = new SplashAD(activity, loadingView, codeId, new SplashADListener() {
            @Override
            public void onADClicked() {
                Log.i("GDTSplash", "SplashADClicked");
                if (null != listener2) {
                    listener2.onClick();
                } else {
                    AdInstance.reportEvent("gdt", AdInstance.AdState.CLICKED, posId);
                }
            }

            @Override
            public void onADDismissed() {
                Log.i("GDTSplash", "onADDismissed");
                markRewarded();
            }

            @Override
            public void onADExposure() {
                Log.i("GDTSplash", "SplashADExposure");
            }

            @Override
            public void onADLoaded(long l) {
                Log.i("GDTSplash", "onADLoaded  l = " + l);
                if (null != listener2) {
                    listener2.markDataLoading();
                } else {
                    // With no listener, a load is reported as two events, LOADDATA then LOADSUCC.
                    AdInstance.reportEvent("gdt", AdInstance.AdState.LOADDATA, posId);
                    AdInstance.reportEvent("gdt", AdInstance.AdState.LOADSUCC, posId);
                }
            }

            @Override
            public void onADPresent() {
                Log.i("GDTSplash", "SplashADPresent");
                if (null != listener2) {
                    listener2.onOpenSuccess();
                } else {
                    AdInstance.reportEvent("gdt", AdInstance.AdState.SHOW, posId);
                }
                presented = true;
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                Log.i("GDTSplash", "SplashADTick " + millisUntilFinished + "ms");
                // Rounds to whole seconds: 2600 ms shows 3, and at 400 ms the text reads 0 while
                // 400 % 1000 is under 500, so the check below closes the splash.
                skipView.setText(String.format("%d 点击跳过", Math.round(millisUntilFinished / 1000f)));
                // 倒计时显示到 0 时关闭
                if (skipView.getText().toString().contains(String.valueOf(0)) && millisUntilFinished % 1000 < 500) {
                    Log.d("GDTSplash", "End of countdown!");
                    markRewarded();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                Log.i("GDTSplash", String.format("LoadSplashADFail, eCode=%d, errorMsg=%s", adError.getErrorCode(), adError.getErrorMsg()));
                // Tears down the view and the timer before the failure is reported.
                markRewarded();
                if (null != listener2) {
                    listener2.onLoadFail2(String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
                } else {
                    AdInstance.reportEvent("gdt", AdInstance.AdState.LOADFAIL, posId);
                }
            }
        }, 0);
        splashAD.fetchAndShowIn(adContainer);
    }

}
