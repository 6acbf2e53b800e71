/*
 * Loads one native express ad through the com.qq.e SDK for an AdInstance and reports load, render,
 * exposure, click and close events back to that instance. It then shows the rendered view inside a
 * framed wrapper and later removes it. loadAd must run first: its onRenderSuccess callback stores
 * the view in adViews under the instance id. showMsgView reads that entry, wraps the view, places
 * the wrapper in the AdContainer and records it in msgViews. closeMsgView destroys the ad view and
 * removes both entries and the wrapper, so the two sparse arrays are the only state shared between
 * these steps.
 */
package ads.adapter;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.qq.e.R;
import com.qq.e.ads.cfg.BrowserType;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.util.AdError;

import java.util.List;

import ad.model.AdContainer;
import ad.model.AdInstance;
import ad.model.AppHolder;
import ads.core.util.view.DisplayUtil.ViewUtils;

/**
 * 广点通原生模板广告代理
 */
public class NativeExpressAgent {
    /**
     * 已渲染的广告view，key为广告id
     */
    public SparseArray<NativeExpressADView> adViews = new SparseArray();
    /**
     * 消息view，key为广告id
     */
    public SparseArray<FrameLayout> msgViews = new SparseArray();

    /**
     * 将dp值转换为px值
     *
     * @param dpValue 原始dp值
     * @return 换算后的px值
     */
    public final int dpToPx(float dpValue) {
        // Uses the application context from AppHolder, so the result depends only on the device
        // density and not on any activity.
        Context context = AppHolder.getInstance().getApplication();
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest for positive inputs: 8 dp at density
        // 2.75 gives 22 + 0.5 = 22.5, which truncates to 22, and at density 3 it gives 24.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Starts an asynchronous request and creates a fresh NativeExpressAD on each call; every
     * outcome reaches the AdInstance through the listener below rather than through a return
     * value.
     */
    public void loadAd(final AdInstance adInstance) {
        Log.i("GDTNativeExpressAgent", "loadMsg");
        // Full width with automatic height lets the SDK size the template; showMsgView later sets
        // the wrapper's size itself.
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);

        NativeExpressAD nativeExpressAD = new NativeExpressAD(AppHolder.getInstance().getApplication(), adSize,
                adInstance.getCode(), new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {
                Log.i("GDTNativeExpressAgent", "loadMsg  onADLoaded,id=" + adInstance.getId());
                // Marks the instance as having data before rendering; only the first ad in the
                // list is used, which matches the single ad requested by loadAD(1).
                adInstance.markDataLoading();
                if (adList.size() > 0) {
                    NativeExpressADView nativeExpressADView = adList.get(0);
                    // For the pattern the log reports as video, the video is preloaded and
                    // onVideoCached also signals success, so either this path or onRenderSuccess
                    // can move the instance to loaded.
                    if (nativeExpressADView.getBoundData().getAdPatternType() == 2) {
                        Log.i("GDTNativeExpressAgent", "loadMsg type is video,id=" + adInstance.getId());
                        nativeExpressADView.preloadVideo();
                        nativeExpressADView.setMediaListener(new NativeExpressMediaListener() {
                            @Override
                            public void onVideoInit(NativeExpressADView nativeExpressADView) {
                                Log.i("GDTNativeExpressAgent", "loadMsg onVideoInit,id=" + adInstance.getId());
                            }

                            @Override
                            public void onVideoLoading(NativeExpressADView nativeExpressADView) {
                                Log.i("GDTNativeExpressAgent", "loadMsg onVideoLoading,id=" + adInstance.getId());
                            }

                            @Override
                            public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {
                                Log.i("GDTNativeExpressAgent", "loadMsg onVideoReady,id=" + adInstance.getId());
                            }

                            @Override
                            public void onVideoStart(NativeExpressADView nativeExpressADView) {
                                Log.i("GDTNativeExpressAgent", "loadMsg onVideoStart,id=" + adInstance.getId());
                            }

                            @Override
                            public void onVideoPause(NativeExpressADView nativeExpressADView) {
                                Log.i("GDTNativeExpressAgent", "loadMsg onVideoPause,id=" + adInstance.getId());
                            }

                            @Override
                            public void onVideoComplete(NativeExpressADView nativeExpressADView) {
                                Log.i("GDTNativeExpressAgent", "loadMsg onVideoComplete,id=" + adInstance.getId());
                            }

                            @Override
                            public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
                                Log.i("GDTNativeExpressAgent", "loadMsg onVideoError,id=" + adInstance.getId() + ",errorMsg=" + adError.getErrorMsg() + ",errorCode=" + adError.getErrorCode());
                            }

                            @Override
                            public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
                                Log.i("GDTNativeExpressAgent", "loadMsg onVideoPageOpen,id=" + adInstance.getId());
                            }

                            @Override
                            public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
                                Log.i("GDTNativeExpressAgent", "loadMsg onVideoPageClose,id=" + adInstance.getId());
                            }

                            @Override
                            public void onVideoCached(NativeExpressADView nativeExpressADView) {
                                Log.i("GDTNativeExpressAgent", "loadMsg onVideoCached,id=" + adInstance.getId());
                                // This second route to onLoadSuccess does not store the view in
                                // adViews, so showMsgView still depends on onRenderSuccess having
                                // run.
                                adInstance.onLoadSuccess();
                            }
                        });
                    }
                    // The view must be rendered before it can be shown; the result arrives in
                    // onRenderSuccess or onRenderFail.
                    nativeExpressADView.render();

                    // Acts as a watchdog: the Handler binds to the looper of the thread delivering
                    // onADLoaded, and after 8000 ms it fails the load if neither rendering nor
                    // video caching has raised the status to STATUS_LOADED.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (adInstance.getStatus() < AdInstance.STATUS_LOADED) {
                                adInstance.onLoadFail2("", "Msg  onRenderFail 2");
                                Log.i("GDTNativeExpressAgent", "Msg  onRenderFail 2");
                            }
                        }
                    }, 8000);
                } else {
                    Log.e("GDTNativeExpressAgent", "loadMsg  onADLoaded,size is 0");
                    // An empty list is treated as a load failure with an empty error code.
                    adInstance.onLoadFail2("", "loadMsg  onADLoaded,size is 0");
                }
            }

            @Override
            public void onRenderSuccess(NativeExpressADView adView) {
                Log.i("GDTNativeExpressAgent", "Msg  onRenderSuccess");
                adInstance.onLoadSuccess();
                // showMsgView and closeMsgView look up this id-keyed entry; a second render for
                // the same id replaces the earlier view.
                adViews.put(adInstance.getId(), adView);
            }

            @Override
            public void onRenderFail(NativeExpressADView adView) {
                Log.i("GDTNativeExpressAgent", "Msg  onRenderFail 1");
                adInstance.onLoadFail2("", "Msg  onRenderFail 1");
            }

            @Override
            public void onADExposure(NativeExpressADView adView) {
                Log.i("GDTNativeExpressAgent", "Msg  onADExposure");
                // Exposure only marks the instance as shown; showMsgView separately calls onShow
                // when it attaches the view.
                adInstance.markShown();
            }

            @Override
            public void onADClicked(NativeExpressADView adView) {
                Log.i("GDTNativeExpressAgent", "Msg onADClicked");
                adInstance.onClick();
            }

            @Override
            public void onADClosed(NativeExpressADView adView) {
                Log.i("GDTNativeExpressAgent", "Msg  onADClosed");
                // A close from the SDK ends the show but leaves the adViews and msgViews entries
                // in place; only closeMsgView clears them.
                adInstance.finishShow();
            }

            @Override
            public void onADLeftApplication(NativeExpressADView adView) {
                Log.i("GDTNativeExpressAgent", "Msg  onADLeftApplication");
            }

            @Override
            public void onADOpenOverlay(NativeExpressADView adView) {
                Log.i("GDTNativeExpressAgent", "Msg  onADOpenOverlay");
            }

            @Override
            public void onADCloseOverlay(NativeExpressADView adView) {
                Log.i("GDTNativeExpressAgent", "Msg  onADCloseOverlay");
            }

            @Override
            public void onNoAD(AdError adError) {
                Log.i("GDTNativeExpressAgent", "loadMsg  onNoAD");
                // The numeric SDK error code is passed as a string so it fits the same onLoadFail2
                // signature as the local failures, which pass an empty code.
                adInstance.onLoadFail2(String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
            }
        });
        // These options are set before loadAD so the request uses them; the two durations bound
        // the video length that is accepted.
        nativeExpressAD.setVideoPlayPolicy(1);
        nativeExpressAD.setVideoOption(createVideoOption());
        nativeExpressAD.setMinVideoDuration(5);
        nativeExpressAD.setMaxVideoDuration(60);
        nativeExpressAD.setBrowserType(BrowserType.Inner);
        nativeExpressAD.setDownAPPConfirmPolicy(DownAPPConfirmPolicy.NOConfirm);
        nativeExpressAD.loadAD(1);
    }

    /**
     * 创建播放策略，主要是设置静音
     */
    public final VideoOption createVideoOption() {
        // Builds options that mute both autoplay and the detail page, always autoplay, disable the
        // detail page, and keep the cover image and progress bar.
        VideoOption.Builder builder = new VideoOption.Builder();
        builder.setAutoPlayMuted(true);
        builder.setDetailPageMuted(true);
        builder.setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS);
        builder.setEnableDetailPage(false);
        builder.setNeedCoverImage(true);
        builder.setNeedProgressBar(true);
        return builder.build();
    }



    /**
     * 显示消息tab
     */
    public void showMsgView(final AdInstance adInstance, AdContainer adContainer) {
        // Only a view stored by onRenderSuccess can be shown; when there is none, the instance
        // gets onShowFail instead.
        NativeExpressADView adView = adViews.get(adInstance.getId());
        if (adView != null) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT
                    , FrameLayout.LayoutParams.MATCH_PARENT);
            // x and y default to 0 when absent; width and height must be set as integer pixel values.
            int x = Math.max(adInstance.getInt("x"), 0);
            int y = Math.max(adInstance.getInt("y"), 0);
            // Width and height come from string params in pixels; a value that is not an integer
            // makes Integer.valueOf throw NumberFormatException.
            int width = Integer.valueOf(adInstance.getParam("width"));
            int height = Integer.valueOf(adInstance.getParam("height"));
            lp.width = width;
            // The video area is fitted to a 1280:720 ratio of the given width; for width 1080 this
            // gives 777600 / 1280 = 607 after integer division.
            int videoHeight = width * 720 / 1280;//webView会拉伸高度
            // A slot taller than the video plus 8 dp is shrunk and shifted down by half the spare
            // height: with height 800 and width 1080 at density 3, lp.height becomes 607 + 24 =
            // 631 and y grows by (800 - 607) / 2 = 96.
            if (height > videoHeight + dpToPx(8)) {
                lp.height = videoHeight + dpToPx(8);
                y += (height - videoHeight) / 2;
            } else {
                lp.height = height;
            }
            lp.setMargins(x, y, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            Log.i("GDTNativeExpressAgent", "openMsg  x=" + x + " y=" + y + " width=" + width + " height" + height);

            // The layout and view ids are resolved by name at runtime from the application
            // package, so the gdt_native_m_msg layout with fl_adContainer and img_close must exist
            // there.
            int id = AppHolder.getInstance().getApplication().getResources().getIdentifier("gdt_native_m_msg"
                    , "layout", AppHolder.getInstance().getApplication().getPackageName());
            FrameLayout frameLayout = (FrameLayout) LayoutInflater.from(AppHolder.getInstance().getApplication()).inflate(id, null);
            FrameLayout flAdContainer = frameLayout.findViewById(AppHolder.getInstance().getApplication().getResources().getIdentifier("fl_adContainer", "id", AppHolder.getInstance().getApplication().getPackageName()));
            // The rendered ad view becomes a child of the inflated wrapper, and the close button
            // routes to closeMsgView for the same instance.
            flAdContainer.addView(adView);
            ImageView imgClose = frameLayout.findViewById(AppHolder.getInstance().getApplication().getResources().getIdentifier("img_close", "id", AppHolder.getInstance().getApplication().getPackageName()));
            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closeMsgView(adInstance);
                }
            });
            frameLayout.setLayoutParams(lp);
            adContainer.addAdView(frameLayout, "yuans");
            adView.setBackgroundColor(AppHolder.getInstance().getApplication().getResources().getColor(R.color.white));
            // onShow is reported only after the wrapper is in the container, and the wrapper is
            // recorded so closeMsgView can remove it.
            adInstance.onShow();
            msgViews.put(adInstance.getId(), frameLayout);
        } else {
            adInstance.onShowFail("", "msgView is null");
        }
    }

    /**
     * 关闭消息tab
     *
     * @param adInstance 要关闭的广告
     */
    public void closeMsgView(AdInstance adInstance) {
        // Destroys and forgets the rendered ad, so a later showMsgView for this id fails until
        // loadAd renders it again.
        NativeExpressADView adView = adViews.get(adInstance.getId());
        if (adView != null) {
            adView.destroy();
            adViews.remove(adInstance.getId());
        }
        // The wrapper is removed and forgotten whether or not an ad view was still stored, and
        // finishShow is called on every close.
        ViewUtils.removeView(msgViews.get(adInstance.getId()));
        msgViews.remove(adInstance.getId());
        adInstance.finishShow();
    }

}
