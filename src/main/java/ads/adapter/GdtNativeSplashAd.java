/*
 * Shows a full-screen splash built from a GDT native unified ad, either for an ad the caller
 * already loaded (showSplash) or for one it loads itself at first launch (openFirstSplash). Both
 * paths inflate one layout through initViews. bindAdToViews then puts the bitmap into the portrait
 * or landscape image, starts the countdown and registers the click and exposure listeners. The
 * countdown finishing, a tap on it, or a load failure all end in notifyResult, which reports to
 * the AdInstance callback if one is set and removes the view. A non-null rootLayout marks a splash
 * that is on screen.
 */
package ads.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.libAD.GDTnativeAD.GDTCountDownView;
import com.qq.e.R;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import ad.model.AdContainer;
import ad.model.AdInstance;
import ad.model.AppHolder;
import ads.core.util.view.DisplayUtil.ViewUtils;
import ads.core.tools.common.image.ImageLoader;

public class GdtNativeSplashAd {

    /**
     * Set by every constructor call, so getInstance returns the most recently constructed object.
     */
    public static GdtNativeSplashAd instance;
    /**
     * Null during the first-launch splash, so the listeners fall back to AdInstance.reportEvent;
     * showSplash sets it and notifyResult clears it.
     */
    public AdInstance callback = null;
    public LinearLayout rootLayout;
    public RelativeLayout bgLayout; //原生广告默认的背景设置布局
    public GDTCountDownView countDownView;
    public ImageView landscapeImage;
    public ImageView verticalImage;
    public boolean opened = false;
    /**
     * Set when the SDK reports exposure; it decides whether a tap on the countdown counts as a
     * successful open.
     */
    public boolean exposed = false;
    /**
     * Captured in initViews; it picks which of the two images receives the bitmap.
     */
    public boolean screenPortrait;
    /**
     * Set only by openFirstSplash; it tags the exposure and click events sent through reportEvent
     * when no callback is present.
     */
    public String placementId;

    public GdtNativeSplashAd() {
        instance = this;
    }



    /**
     * Creates the object lazily; the constructor itself stores it in the static field.
     */
    public static GdtNativeSplashAd getInstance() {
        if (null == instance) {
            new GdtNativeSplashAd();
        }
        return instance;
    }

    //渲染广告
    private void renderAd(NativeUnifiedADData adData, Bitmap bitmap) {
        bindAdToViews(adData, bitmap);
    }

    /**
     * Returns without binding when rootLayout is null, which is the case once the splash has
     * closed, for example when the image arrives after the countdown has already closed it.
     */
    public final void bindAdToViews(final NativeUnifiedADData adData, Bitmap bitmap) {
        if (rootLayout == null)
            return;

        countDownView.start();
        countDownView.bringToFront();

        Log.i("GDTNativeSplash", "screenPortrait:" + screenPortrait);
        if (screenPortrait) {
            verticalImage.setImageBitmap(bitmap);
        } else {
            landscapeImage.setImageBitmap(bitmap);
        }
        // Hides the default background so the ad image shows.
        bgLayout.setVisibility(View.INVISIBLE);

        // The native container, both images and the splash container are all click targets, so a
        // tap anywhere on the ad counts as an ad click.
        List<View> clickableViews = new ArrayList<>();
        NativeAdContainer nativeAdContainer = rootLayout.findViewById(R.id.native_container);
        clickableViews.add(nativeAdContainer);
        clickableViews.add(verticalImage);
        clickableViews.add(landscapeImage);
        clickableViews.add(rootLayout.findViewById(R.id.rl_splash_container));

        if (callback != null) {
            // markSelfShown is reported as soon as the views are bound, and markShown only when
            // the SDK reports exposure.
            callback.markSelfShown();
        }

        // Binds to the current activity from AppHolder, not to the activity the views were
        // inflated with.
        adData.bindAdToView(AppHolder.getInstance().getCurrentActivity(), nativeAdContainer, null, clickableViews);
        adData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                exposed = true;
                if (getCallback() != null) {
                    getCallback().markShown();
                } else {
                    AdInstance.reportEvent("gdt", AdInstance.AdState.SHOW, getPlacementId());
                }
            }

            @Override
            public void onADClicked() {
                if (getCallback() != null) {
                    getCallback().onClick();
                } else {
                    AdInstance.reportEvent("gdt", AdInstance.AdState.CLICKED, getPlacementId());
                }
            }

            @Override
            public void onADError(AdError error) {
                // This handler only forwards the error and does not close the splash itself.
                if (getCallback() != null) {
                    getCallback().onOpenFail(String.valueOf(error.getErrorCode()), error.getErrorMsg());
                }
            }

            @Override
            public void onADStatusChanged() {
            }

        });

    }

    /**
     * Must run before bindAdToViews, because it creates rootLayout and every view that method
     * writes to.
     */
    public final void initViews(Activity activity, AdContainer container) {
        //获取屏幕方向
        screenPortrait = ViewUtils.isPortrait(activity);

        //获取原生布局
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        // The same layout is inflated for both orientations, since it holds both the landscape and
        // the vertical image views.
        rootLayout = (LinearLayout) layoutInflater.inflate(R.layout.gdt_native_rendere_splash_vertical, null);

        // With an AdContainer, the view is handed to it under the splash tag. Without one, as at
        // first launch, it is laid over the activity's content at full size.
        if (container != null) {
            container.addAdView(rootLayout, "splash");
        } else {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            activity.addContentView(rootLayout, layoutParams);
        }

        //默认的背景设置布局
        bgLayout = (RelativeLayout) rootLayout.findViewById(R.id.tt_native_splash_bg);
        countDownView = (GDTCountDownView) rootLayout.findViewById(R.id.countDownView);
        landscapeImage = (ImageView) rootLayout.findViewById(R.id.img_landscape_big);
        verticalImage = (ImageView) rootLayout.findViewById(R.id.img_vertical_big);

        countDownView.setCountDownTimerListener(new GDTCountDownView.CountDownTimerListener() {
            @Override
            public void onStart() {
                Log.d("GDTNativeSplash", "Start time Count");
            }

            @Override
            public void onFinish() {
                Log.d("GDTNativeSplash", "Countdown time finish");
                // When the countdown runs out, the splash closes with result true, which reports a
                // successful open.
                closeAd(true);
            }
        });

        bindCountDownClick();
    }

    public final void bindCountDownClick() {
        countDownView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipping before the SDK reports exposure closes with result false; after
                // exposure it closes with true.
                closeAd(isExposed());
            }
        });
    }

    public void removeSplashView() {
        // Clearing rootLayout lets showSplash accept the next splash and makes a late
        // bindAdToViews do nothing.
        opened = false;
        ViewUtils.removeView(rootLayout);
        rootLayout = null;
    }

    public void showSplash(AdContainer container, NativeUnifiedADData adData, AdInstance callback, Bitmap bitmap) {
        // Only one splash view may be attached at a time. A second show is rejected without
        // touching the view, the callback or the flag of the splash already on screen.
        if (rootLayout != null){
            // callback is used here without a null check, so this method needs a non-null
            // callback.
            callback.onOpenFail("", "Native splash already opened");
            callback.finishShow();
            return;
        }
        opened = true;

        this.callback = callback;

        // The container's own activity and the container are both passed, so the view goes into
        // the container rather than the activity content.
        initViews(container.getActivity(), container);
        renderAd(adData, bitmap);
    }

    /**
     * 展示一次启动开屏，先加载开屏数据
     */
    public void openFirstSplash(String adPosId, String appId, String content) {
        // Unlike showSplash, this path does not check for a splash already on screen.
        opened = true;
        Log.i("GDTNativeSplash", "Open first splash");

        // The SDK is initialised with the app id before the views are built and the ad is
        // requested.
        CoreManagerHolder.init(appId);
        initViews(AppHolder.getInstance().getCurrentActivity(), null);

        // Stored before loading, so the exposure and click listeners can tag their reportEvent
        // calls with it.
        this.placementId = adPosId;

        NativeUnifiedAD nativeUnifiedAD = new NativeUnifiedAD(AppHolder.getInstance().getApplication(), adPosId, new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> adList) {
                Log.d("GDTNativeSplash", "Renderer splash load success");
                // Only the first ad of the list is used; a null or empty list closes the splash as
                // a failed open.
                if (adList != null && adList.size() > 0 && adList.get(0) != null) {
                    AdInstance.reportEvent("gdt", AdInstance.AdState.LOADDATA, adPosId);
                    final NativeUnifiedADData adData = adList.get(0);
                    String imgUrl = null;
                    // The single image URL is preferred. Otherwise the first entry of the image
                    // list is used, and with neither the splash closes as a failure.
                    if (adData.getImgUrl() != null) {
                        imgUrl = adData.getImgUrl();
                    } else if (adData.getImgList().size() > 0 && adData.getImgList().get(0) != null) {
                        imgUrl = adData.getImgList().get(0);
                    }

                    if (imgUrl != null) {
                        //加载图片
                        new ImageLoader().load(AppHolder.getInstance().getApplication(), imgUrl, new ImageLoader.ImageLoadCallback() {
                            @Override
                            public void onLoadSuccess(String imageUrl, Bitmap bitmap) {
                                Log.i("GDTNativeSplash", "Splash load success");
                                if (getCallback() != null) {
                                    getCallback().onLoadSuccess();
                                } else {
                                    AdInstance.reportEvent("gdt", AdInstance.AdState.LOADSUCC, adPosId);
                                }
                                // Rendering waits for the bitmap. If the countdown has already
                                // closed the view, bindAdToViews returns at once.
                                renderAd(adData, bitmap);
                            }

                            @Override
                            public void onLoadFail(String url, String errMessage) {
                                Log.e("GDTNativeSplash", "SplashAd picture is null");
                                closeAd(false);
                            }
                        });
                    } else {
                        Log.i("GDTNativeSplash", "Splash imgUrl is null");
                        closeAd(false);
                    }
                } else {
                    //没有广告结果，不显示
                    closeAd(false);
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                Log.e("GDTNativeSplash", "Renderer splash no ad,errorCode=" + adError.getErrorCode() + ",errorMsg=" + adError.getErrorMsg());
                if (getCallback() != null) {
                    getCallback().onLoadFail2("" + adError.getErrorCode(), adError.getErrorMsg());
                } else {
                    AdInstance.reportEvent("gdt", AdInstance.AdState.LOADFAIL, adPosId);
                }

                // A no-ad result is reported as a load failure and then also closes the splash as
                // a failed open.
                closeAd(false);
            }
        });

        nativeUnifiedAD.setVideoPlayPolicy(1);
        nativeUnifiedAD.setVideoADContainerRender(1);
        // Requests one ad, whose result arrives through the listener above.
        nativeUnifiedAD.loadData(1);
        // The countdown starts while the ad is still loading, so its finish closes the splash even
        // if no ad arrives. bindAdToViews starts it again after rendering.
        countDownView.start();
        countDownView.bringToFront();
    }

    private AdInstance getCallback() {
        return callback;
    }

    private void closeAd(boolean result) {
        notifyResult(result);
    }

    public boolean isExposed() {
        return exposed;
    }

    private String getPlacementId() {
        return this.placementId;
    }

    /**
     * Reports one outcome to the callback, onOpenSuccess or onOpenFail with empty code and
     * message, followed by finishShow. The view is removed whether or not a callback was set.
     */
    public final void notifyResult(boolean result) {
        if (callback != null) {
            if (result) {
                callback.onOpenSuccess();
            } else {
                callback.onOpenFail("", "");
            }
            callback.finishShow();
            // The instance's show is over: a later first-launch splash reports through reportEvent.
            callback = null;
        }
        // Every close clears the exposure flag, so the next ad's early skip is not taken as an open.
        exposed = false;
        removeSplashView();
    }

}
