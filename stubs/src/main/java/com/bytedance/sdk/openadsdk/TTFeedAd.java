// Stand-in: a TT feed ad, a self-rendered ad with a picture mode (large or vertical picture, from the size
// the request accepts). The stand-in serves no video, so the video and download listeners are only kept.
package com.bytedance.sdk.openadsdk;

import android.view.View;

public class TTFeedAd extends TTNativeAd {
    public static final int IMAGE_MODE_LARGE_IMG = 3;
    public static final int IMAGE_MODE_VERTICAL_IMG = 16;

    public interface VideoAdListener {
        void onVideoLoad(TTFeedAd ad);

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay(TTFeedAd ad);

        void onVideoAdPaused(TTFeedAd ad);

        void onVideoAdContinuePlay(TTFeedAd ad);

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete(TTFeedAd ad);
    }

    private VideoAdListener videoAdListener;
    private TTAppDownloadListener downloadListener;

    TTFeedAd(Creative creative) {
        super(creative);
    }

    public int getImageMode() {
        return creative.height > creative.width ? IMAGE_MODE_VERTICAL_IMG : IMAGE_MODE_LARGE_IMG;
    }

    public View getAdView() {
        return creative.view(creative.context);
    }

    /**
     * The listener is only stored: no video is served, so its callbacks never fire, unlike a video
     * feed ad in the SDK.
     */
    public void setVideoAdListener(VideoAdListener listener) {
        videoAdListener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }
}
