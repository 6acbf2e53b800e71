// Stand-in: the TT ad SDK's loader. Each request is answered later on the main looper: with an error when
// the SDK was not started or the code id is empty, else with ads made from the request (see Creative).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {
    public static final int ERROR_NOT_INIT = 4001;
    public static final int ERROR_NO_CODE = 4002;

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface NativeAdListener {
        void onError(int code, String message);

        void onNativeAdLoad(List<TTNativeAd> ads);
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    private interface ErrorSink {
        void onError(int code, String message);
    }

    private final Context context;

    TTAdNative(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    // Posts the request's error, if it has one; true when it did.
    private static boolean failed(AdSlot slot, ErrorSink sink) {
        // Ads are never fetched; the only errors are these two local checks.
        if (!TTAdSdk.isInitSuccess()) {
            Creative.MAIN.post(() -> sink.onError(ERROR_NOT_INIT, "sdk not initialized"));
            return true;
        }
        if (slot.getCodeId().isEmpty()) {
            Creative.MAIN.post(() -> sink.onError(ERROR_NO_CODE, "code id is empty"));
            return true;
        }
        return false;
    }

    private List<TTFeedAd> feedAds(AdSlot slot) {
        List<TTFeedAd> ads = new ArrayList<>();
        for (int i = 0; i < Math.max(1, slot.getAdCount()); i++) {
            ads.add(new TTFeedAd(new Creative(context, slot, i)));
        }
        return ads;
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        if (!failed(slot, listener::onError)) {
            List<TTFeedAd> ads = feedAds(slot);
            Creative.MAIN.post(() -> listener.onFeedAdLoad(ads));
        }
    }

    public void loadNativeAd(AdSlot slot, NativeAdListener listener) {
        if (!failed(slot, listener::onError)) {
            List<TTNativeAd> ads = new ArrayList<>(feedAds(slot));
            Creative.MAIN.post(() -> listener.onNativeAdLoad(ads));
        }
    }

    /**
     * timeoutMs is ignored and onTimeout is never called, unlike the SDK, which reports a timeout
     * when the splash takes too long.
     */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeoutMs) {
        if (!failed(slot, listener::onError)) {
            TTSplashAd ad = new TTSplashAd(new Creative(context, slot, 0));
            Creative.MAIN.post(() -> listener.onSplashAdLoad(ad));
        }
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    private void loadExpress(AdSlot slot, NativeExpressAdListener listener) {
        if (!failed(slot, listener::onError)) {
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, slot.getAdCount()); i++) {
                ads.add(new TTNativeExpressAd(new Creative(context, slot, i)));
            }
            Creative.MAIN.post(() -> listener.onNativeExpressAdLoad(ads));
        }
    }

    /**
     * Nothing is downloaded: the cached callback is posted right after the load, where the SDK
     * fires it once the video is stored.
     */
    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        if (!failed(slot, listener::onError)) {
            TTRewardVideoAd ad = new TTRewardVideoAd(new Creative(context, slot, 0));
            Creative.MAIN.post(() -> listener.onRewardVideoAdLoad(ad));
            Creative.MAIN.post(listener::onRewardVideoCached);
        }
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        if (!failed(slot, listener::onError)) {
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd(new Creative(context, slot, 0));
            Creative.MAIN.post(() -> listener.onFullScreenVideoAdLoad(ad));
            Creative.MAIN.post(listener::onFullScreenVideoCached);
        }
    }
}
