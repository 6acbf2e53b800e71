/*
 * Loads ads through the ad SDK's unified native API and shows them as native views, plaques,
 * splash screens or banners. A native load goes through NativeLoadListener, which leaves a
 * NativeAdData in pendingAds under the instance id; the show methods take it from there, so a show
 * needs a prior successful load for the same id. Banners follow their own path: loadBanner sets
 * active, BannerLoadListener builds the view and stores it in adContainers, and destroyBanner
 * removes it and clears active. bindAdToContainer moves a rendered ad layout into the SDK's
 * container and wires clicks, exposure, download status and video to the AdInstance.
 */
package ads.adapter;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListenerWithClickInfo;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.vimedia.ad.nat.GifBorderView;
import com.vimedia.ad.nat.NativeData;

import java.util.ArrayList;
import java.util.List;

import ad.model.AdContainer;
import ad.model.AdInstance;
import ad.model.AppHolder;
import ads.core.ad.nat.NativeAdData;
import ads.core.sdk.nativead.NativeAdView;
import ads.core.sdk.nativead.PlaqueView;
import ads.core.util.view.DisplayUtil;
import ads.core.tools.common.image.ImageLoader;
import ads.core.common.util.screen.ScreenInfo;
import ads.core.common.util.screen.ScreenInfoProvider;
import pl.droidsonroids.gif.GifImageView;

public class GdtNativeRenderer {
    /**
     * Tag for every log line of this renderer and of its listener classes, which read it through
     * getLogTag.
     */
    public String logTag = "GDTNativeRendererAgent";
    // 插屏广告宽度
    public int adWidth = -1;
    /**
     * Ads loaded by NativeLoadListener and not yet shown, keyed by instance id; showNativeAd and
     * showPlaqueAd remove the entry they use, while showSplashAd only reads it.
     */
    public SparseArray<NativeAdData> pendingAds = new SparseArray<>();
    /**
     * Height-to-width ratio of a loaded image; the value 1.0 counts as not yet measured, so
     * NativeLoadListener downloads an image for measuring only while the field holds 1.0.
     */
    public float imageAspectRatio = 1.0f;
    /**
     * Becomes false once a banner is destroyed and true again on the next loadBanner;
     * BannerLoadListener drops results while it is false.
     */
    public boolean active = true;
    /**
     * Banner views by instance id, filled by BannerLoadListener and emptied by destroyBanner.
     */
    public SparseArray<NativeAdContainer> adContainers = new SparseArray<>();
    /**
     * Native ad views by instance id, filled by showNativeAd and emptied by removeBanner.
     */
    public SparseArray<NativeAdView> renderers = new SparseArray<>();

    /**
     * The static accessors below give the listener classes access to this renderer's fields and to
     * bindAdToContainer and dispatchAppStatus.
     */
    public static String getLogTag(GdtNativeRenderer renderer) {
        return renderer.logTag;
    }

    public static float setImageAspectRatio(GdtNativeRenderer renderer, float ratio) {
        renderer.imageAspectRatio = ratio;
        return ratio;
    }

    public static void bindAdWhenAttached(GdtNativeRenderer renderer, ViewGroup group, List<View> clickViews,
            NativeUnifiedADData data, AdInstance instance, NativeAdData adData) {
        renderer.bindAdToContainer(group, clickViews, data, instance, adData);
    }

    public static SparseArray<NativeAdData> getPendingAds(GdtNativeRenderer renderer) {
        return renderer.pendingAds;
    }

    public static boolean isActive(GdtNativeRenderer renderer) {
        return renderer.active;
    }

    public static void updateAppStatus(GdtNativeRenderer renderer, NativeUnifiedADData data, NativeAdData adData) {
        renderer.dispatchAppStatus(data, adData);
    }

    public static SparseArray<NativeAdContainer> getAdContainers(GdtNativeRenderer renderer) {
        return renderer.adContainers;
    }

    public static float getImageAspectRatio(GdtNativeRenderer renderer) {
        return renderer.imageAspectRatio;
    }

    /**
     * Shows a loaded native ad as a NativeAdView. The pending entry is removed before rendering,
     * so each load can be shown once; a second call for the same id ends in a show failure.
     */
    public void showNativeAd(final AdInstance instance, final AdContainer container) {
        final NativeData nativeBean = pendingAds.get(instance.getId());
        if (nativeBean != null) {
            pendingAds.remove(instance.getId());
        } else {
            instance.onShowFail("", "NativeAdData is null");
            return;
        }
        NativeAdView nativeView = new NativeAdView(AppHolder.getInstance().getApplication());
        // Keeping the view by id lets the close button remove it through removeBanner.
        renderers.put(instance.getId(), nativeView);
        nativeView.render(nativeBean, instance);
        nativeView.setClickCloseListener(new NativeAdView.CloseClickListener() {
            @Override
            public void onClose() {
                removeBanner(instance);
            }
        });
        List<View> clickViews = new ArrayList<>();
        clickViews.add(nativeView);
        nativeBean.bindView(nativeView, clickViews, nativeView.getLayoutParams());
        container.addAdView(nativeView, "msg");
        instance.onShowSuccess();
    }

    /**
     * Walks a view tree depth first and appends each leaf view except the one with the img_close
     * id. A group that has children is searched but not added itself, while an empty group or a
     * plain view is added. For example, a root holding a text view and a layout with an image and
     * the close button yields the text view and the image.
     */
    public final void collectClickableViews(List<View> clickViews, ViewGroup viewGroup) {
        int closeViewId = AppHolder.getInstance().getApplication().getResources().getIdentifier("img_close", "id", AppHolder.getInstance().getApplication().getPackageName());
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            if (viewGroup.getChildAt(i) instanceof ViewGroup) {
                ViewGroup child = (ViewGroup) viewGroup.getChildAt(i);
                if (child.getChildCount() > 0) {
                    collectClickableViews(clickViews, child);
                    continue;
                } else if (viewGroup.getChildAt(i).getId() == closeViewId) {
                    continue;
                }
            } else if (viewGroup.getChildAt(i).getId() == closeViewId) {
                continue;
            }
            clickViews.add(viewGroup.getChildAt(i));
        }
    }

    /**
     * Ends a banner's show and removes its stored view from its parent, if one is stored. Clearing
     * active makes any banner response still on its way be dropped until the next loadBanner.
     */
    public void destroyBanner(AdInstance instance) {
        instance.finishShow();
        if (adContainers.get(instance.getId()) != null) {
            DisplayUtil.ViewUtils.removeView(adContainers.get(instance.getId()));
        }
        adContainers.remove(instance.getId());
        active = false;
    }

    /**
     * Close handler of the view built by showNativeAd: it detaches that view, forgets it, and
     * reports the show as finished.
     */
    public void removeBanner(AdInstance instance) {
        DisplayUtil.ViewUtils.removeView(renderers.get(instance.getId()));
        renderers.remove(instance.getId());
        instance.finishShow();
    }

    /**
     * Starts a request for one banner ad. active is set first so that the coming response is not
     * dropped. A missing container or activity fails the show at once, because the request is
     * built with the activity.
     */
    public void loadBanner(AdInstance instance, AdContainer container) {
        active = true;
        Log.i(logTag, "open banner");
        if (container == null || container.getActivity() == null) {
            instance.onShowFail("", "ADContainer is null");
            return;
        }
        NativeUnifiedAD nativeUnifiedAD = new NativeUnifiedAD(container.getActivity(), instance.getCode(), new BannerLoadListener(this, instance, container));
        nativeUnifiedAD.loadData(1);
    }

    /**
     * Shows a loaded ad as a plaque sized from the screen: the width is 90 percent of the shorter
     * side, and the height follows the picture's shape.
     */
    public void showPlaqueAd(final AdInstance instance, final AdContainer adContainer) {
        if (adContainer == null || adContainer.getActivity() == null) {
            instance.onShowFail("", "adContainer is null");
            return;
        }
        // adWidth starts at -1, so it must be set before the size is computed.
        updateAdWidth(adContainer.getActivity());
        NativeAdData nativeBean = pendingAds.get(instance.getId());
        // The entry is removed before the null check, so a show that fails here also discards it.
        pendingAds.remove(instance.getId());
        if (nativeBean == null) {
            instance.onShowFail("", "Plaque data is null");
            return;
        }
        int adHeight = adWidth;
        if (nativeBean.getTtAd() != null) {
            NativeUnifiedADData data = (NativeUnifiedADData) nativeBean.getTtAd();
            // The height is a 54 dp strip plus the picture scaled to adWidth. At density 3, with
            // adWidth 972 and a 1280x720 picture, that is 162 + 972*720/1280 = 162 + 546 = 708 px.
            adHeight = dpToPx(54) + (int) ((float) adWidth * data.getPictureHeight() / data.getPictureWidth());
            Log.i(logTag, "unifiedHeight=" + data.getPictureHeight() + ",unifiedWidth=" + data.getPictureWidth() + "dp54=" + dpToPx(54) + ",width=" + adWidth + ",height=" + adHeight);
        }
        PlaqueView plaqueView = new PlaqueView(adContainer.getActivity());
        plaqueView.render(nativeBean, adWidth, adHeight);
        // For plaques, success is reported only when the plaque is closed, together with the
        // finish; bindAdToContainer skips its success report for plaque types.
        plaqueView.setClickCloseListener(new PlaqueView.CloseClickListener() {
            @Override
            public void onClose() {
                instance.onShowSuccess();
                instance.finishShow();
            }
        });
        List<View> clickViews = new ArrayList<>();
        clickViews.add(plaqueView);
        collectClickableViews(clickViews, plaqueView);
        nativeBean.bindView(plaqueView, clickViews, (FrameLayout.LayoutParams) plaqueView.getLayoutParams());
    }

    /**
     * Sets adWidth to 90 percent of the shorter screen side: landscape uses the height, portrait
     * or square uses the width. So 1080x2340 gives 972, and 2340x1080 gives 972 as well.
     */
    public void updateAdWidth(Activity activity) {
        ScreenInfo screenInfo = ScreenInfoProvider.getScreenInfo(AppHolder.getInstance().getApplication());
        int screenWidth = screenInfo.getWidth();
        int screenHeight = screenInfo.getHeight();
        boolean isLandscape = screenWidth > screenHeight;
        if (isLandscape) {
            adWidth = screenHeight * 9 / 10;
        } else {
            adWidth = screenInfo.getWidth() * 9 / 10;
        }
    }

    public void onAdReleased(AdInstance instance) {
    }

    /**
     * Finishes the show and takes the splash view down through the shared splash helper.
     */
    public void releaseAndRefresh(AdInstance instance) {
        instance.finishShow();
        GdtNativeSplashAd.getInstance().removeSplashView();
    }

    public void recycleAd(AdInstance instance) {
        instance.recycle();
    }

    /**
     * Shows a loaded ad as a splash screen once its first image has downloaded. The pending entry
     * is only read, not removed, and a failed download becomes a show failure.
     */
    public void showSplashAd(final AdInstance instance, final AdContainer adContainer) {
        if (adContainer == null || adContainer.getActivity() == null) {
            Log.i(logTag, "Splash open failed,adContainer is null");
            instance.onShowFail("", "adContainer is null");
            return;
        }

        final NativeAdData data = pendingAds.get(instance.getId());
        if (data == null) {
            instance.onShowFail("", "nativeBean is null");
            return;
        }
        Log.i(logTag, "open splash," + "id:" + instance.getId());
        String imageUrl = (String) data.getImageUrls().get(0);
        if (imageUrl == null) {
            imageUrl = (String) data.getImageUrls().get(0);
        }
        // On success, the splash gets the decoded bitmap and the SDK ad object that the data
        // holds.
        new ImageLoader().load(AppHolder.getInstance().getApplication(), imageUrl, new ImageLoader.ImageLoadCallback() {
            @Override
            public void onLoadSuccess(String url, Bitmap bitmap) {
                GdtNativeSplashAd.getInstance().showSplash(adContainer, (NativeUnifiedADData) data.getTtAd(), instance, bitmap);
            }

            @Override
            public void onLoadFail(String url, String failMsg) {
                instance.onShowFail("", "Picture load failed:" + failMsg);
            }
        });
    }

    /**
     * Requests one native ad with the application context and video length bounds of 5 and 60;
     * NativeLoadListener turns the result into a pending NativeAdData.
     */
    public void loadNativeAd(AdInstance instance) {
        Application application = AppHolder.getInstance().getApplication();
        Log.i(logTag, "广告code = " + instance.getCode());
        NativeUnifiedAD nativeUnifiedAD = new NativeUnifiedAD(application, instance.getCode(), new NativeLoadListener(this, instance));
        nativeUnifiedAD.setVideoPlayPolicy(1);
        nativeUnifiedAD.setVideoADContainerRender(1);
        nativeUnifiedAD.setMinVideoDuration(5);
        nativeUnifiedAD.setMaxVideoDuration(60);
        nativeUnifiedAD.loadData(1);
    }

    /**
     * Converts dp to pixels with the display density, rounding to the nearest pixel: 54 dp at
     * density 2.75 is 148.5 + 0.5, which gives 149 px.
     */
    public final int dpToPx(float dp) {
        float scale = AppHolder.getInstance().getApplication().getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Wraps an already rendered ad layout in the SDK's NativeAdContainer and binds the ad to it.
     * Every child of the given group moves into a new container that takes the group's size,
     * keeping its index and layout params, and that container becomes the group's only child. The
     * click list is rebuilt from the moved children, SDK events are forwarded to the instance,
     * optional layout changes run after the first layout pass, and video ads get a MediaView bound
     * and started.
     */
    public final void bindAdToContainer(ViewGroup closeView, List<View> clickViews, final NativeUnifiedADData unifiedADData, final AdInstance instance, final NativeAdData nativeBean) {
        // The group's layout params are read here, so the group must have them; the container
        // copies their width and height.
        ViewGroup.LayoutParams layoutParams = closeView.getLayoutParams();
        final NativeAdContainer nativeAdContainer = new NativeAdContainer(AppHolder.getInstance().getApplication());
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(layoutParams.width, layoutParams.height);
        nativeAdContainer.setLayoutParams(containerParams);

        // Views passed in are discarded, and the click areas are chosen below from the moved
        // children.
        clickViews.clear();
        // Each move takes the first child left, so every child is moved in its order.
        int childCount = closeView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = closeView.getChildAt(0);
            ViewGroup.LayoutParams childParams = child.getLayoutParams();
            closeView.removeView(child);
            nativeAdContainer.addView(child, i, childParams);
            // GIF views and views that are already clickable are not registered as ad click areas.
            if (!(child instanceof GifBorderView) && !(child instanceof GifImageView) && !child.isClickable()) {
                clickViews.add(child);
            }
        }
        closeView.addView(nativeAdContainer);
        unifiedADData.setNativeAdEventListener(new NativeADEventListenerWithClickInfo() {
            @Override
            public void onADClicked(View view) {
                instance.onClick();
            }

            @Override
            public void onADError(AdError adError) {
                Log.i(logTag, "AdError = " + adError.getErrorMsg());
            }

            @Override
            public void onADExposed() {
                // Non-plaque ads report success on exposure, plaques report it on close in
                // showPlaqueAd, and a null type reports none here.
                if (instance.getType() != null && !instance.getType().toLowerCase().contains("plaque")) {
                    instance.onShowSuccess();
                }
                instance.onExposure();
            }

            @Override
            public void onADStatusChanged() {
                dispatchAppStatus(unifiedADData, nativeBean);
            }
        });
        // With defStyleAttr set to 1, each ImageView directly inside the container gets
        // wrap-content size and is moved to the bottom left after the first layout pass. Its
        // bottom margin is 13/64 of the width parameter, or of the shorter screen side when that
        // parameter is not positive; 1080 gives 1080*13/64 = 219 px.
        if (instance.getParams().get("defStyleAttr") != null && instance.getParams().get("defStyleAttr").equals("1")) {
            nativeAdContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself so that the change runs once, not on every later
                    // layout.
                    nativeAdContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    for (int i = 0; i < nativeAdContainer.getChildCount(); i++) {
                        View child = nativeAdContainer.getChildAt(i);
                        if (child instanceof ImageView) {
                            DisplayMetrics displayMetrics = AppHolder.getInstance().getApplication().getResources().getDisplayMetrics();
                            int size;
                            if (instance.getInt("width") > 0) {
                                size = instance.getInt("width");
                            } else {
                                size = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
                            }
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                            );
                            params.gravity = Gravity.BOTTOM | Gravity.LEFT;
                            params.setMargins(0, 0, 0, size * 13 / 64);
                            child.setLayoutParams(params);
                        }
                    }
                }
            });
        }
        // With subStyle 2, the same move uses 5/64 of the container's laid-out height as the
        // bottom margin, so a 640 px tall container gives 50 px. If both settings apply, whichever
        // listener runs last sets the params.
        if (instance.getParam("subStyle").equals("2")) {
            nativeAdContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    nativeAdContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    for (int i = 0; i < nativeAdContainer.getChildCount(); i++) {
                        View child = nativeAdContainer.getChildAt(i);
                        if (child instanceof ImageView) {
                            DisplayMetrics displayMetrics = AppHolder.getInstance().getApplication().getResources().getDisplayMetrics();

                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                            );
                            params.gravity = Gravity.BOTTOM | Gravity.LEFT;
                            params.setMargins(0, 0, 0, nativeAdContainer.getHeight() * 5 / 64);
                            child.setLayoutParams(params);
                        }
                    }
                }
            });
        }
        // Binding happens after the children were moved, so the SDK gets the container with the
        // full layout inside.
        unifiedADData.bindAdToView(closeView.getContext(), nativeAdContainer, null, clickViews);
        int patternType = unifiedADData.getAdPatternType();
        // 视频广告：绑定 MediaView 并开始播放
        if (patternType == 2) {
            VideoOption.Builder builder = new VideoOption.Builder();
            builder.setAutoPlayMuted(true); // 设置视频静音播放
            builder.setDetailPageMuted(true); // 设置视频落地页静音播放
            builder.setAutoPlayPolicy(1); // 设置视频自动播放策略
            builder.setEnableDetailPage(false); // 关闭视频落地页
            builder.setNeedCoverImage(true); // 设置视频播放前显示封面
            builder.setNeedProgressBar(true); // 设置视频播放进度条
            VideoOption option = builder.build();
            // The MediaView is taken as child 0 of the ad view that NativeLoadListener built for
            // type 2, so that layout must keep it first.
            MediaView mediaView = (MediaView) ((ViewGroup) nativeBean.getAdView()).getChildAt(0);
            // Playback events go to the data's video listener when one is set, and a video click
            // counts as an ad click for the instance; stop, loading, init, error and resume are
            // only logged.
            unifiedADData.bindMediaView(mediaView, option, new NativeADMediaListener() {
                @Override
                public void onVideoLoaded(int videoDuration) {
                    Log.d(logTag, "onVideoLoaded,videoDuration=" + videoDuration);
                }

                @Override
                public void onVideoStop() {
                    Log.d(logTag, "onVideoStop,id=" + instance.getId());

                }

                @Override
                public void onVideoCompleted() {
                    Log.d(logTag, "onVideoCompleted,id=" + instance.getId());
                    if (nativeBean.getVideoListener() != null) {
                        nativeBean.getVideoListener().onVideoAdComplete();
                    }
                }

                @Override
                public void onVideoReady() {
                    Log.d(logTag, "onVideoReady,id=" + instance.getId());
                    if (nativeBean.getVideoListener() != null) {
                        nativeBean.getVideoListener().onVideoLoad();
                    }
                }

                @Override
                public void onVideoPause() {
                    Log.d(logTag, "onVideoPause,id=" + instance.getId());
                    if (nativeBean.getVideoListener() != null) {
                        nativeBean.getVideoListener().onVideoAdPaused();
                    }
                }

                @Override
                public void onVideoLoading() {
                    Log.d(logTag, "onVideoLoading,id=" + instance.getId());

                }

                @Override
                public void onVideoInit() {
                    Log.d(logTag, " ,id=" + instance.getId());
                }

                @Override
                public void onVideoError(com.qq.e.comm.util.AdError adError) {
                    Log.d(logTag, "onVideoError,id=" + instance.getId() + ",errorCode=" + adError.getErrorCode() + ",errorMsg=" + adError.getErrorMsg());
                }

                @Override
                public void onVideoClicked() {
                    Log.d(logTag, "onVideoClicked,id=" + instance.getId());
                    instance.onClick();
                }

                @Override
                public void onVideoStart() {
                    Log.d(logTag, "onVideoStart,id=" + instance.getId());
                    if (nativeBean.getVideoListener() != null) {
                        nativeBean.getVideoListener().onVideoAdStartPlay();
                    }
                }

                @Override
                public void onVideoResume() {
                    Log.d(logTag, "onVideoResume,id=" + instance.getId());

                }
            });
            unifiedADData.startVideo();// 开始视频逻辑
        }
    }

    /**
     * Maps the app-download status of an ad to the data's download listener. Status 1 reports
     * installed; status 4 reports progress and then, by falling through, a status change; status 8
     * reports only a status change; any other status reports nothing. Missing data or a missing
     * listener makes a step a no-op.
     */
    public final void dispatchAppStatus(NativeUnifiedADData unifiedADData, NativeAdData adData) {
        if (unifiedADData == null) {
            return;
        }
        int status = unifiedADData.getAppStatus();
        switch (status) {
            case 1:
                if (adData != null && adData.getDownloadListener() != null) {
                    adData.getDownloadListener().onInstalled();
                }
                return;
            case 4:
                if (adData != null && adData.getDownloadListener() != null) {
                    adData.getDownloadListener().onDownloadProgress(unifiedADData.getProgress());
                }
                // 下载中也会继续通知状态变化
            case 8:
                if (adData != null && adData.getDownloadListener() != null) {
                    adData.getDownloadListener().onStatusChanged();
                }
                return;
            default:
                break;
        }

    }
}
