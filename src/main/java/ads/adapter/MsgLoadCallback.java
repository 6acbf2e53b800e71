/*
 * Receives native-ad load results and converts the first ad into a NativeAdData for the owning
 * AdInstance. It copies the ad's report id, icon, tracking, ad and download links and image list,
 * and sets the type to "video" when a video URL exists. The ad's video and download events are
 * forwarded to whichever callbacks the NativeAdData holds when each event fires. A
 * MsgNativeCallback is attached for later view binding before the instance is told of the load.
 * Failures go through onError to onLoadFail2.
 */
package ads.adapter;

import android.util.Log;

import java.util.List;

import ad.model.AdInstance;
import ad.model.AppHolder;
import ads.core.base.nativead.NativeAdData;
import app.nativead.AdLoader;
import app.nativead.NativeAd;

/**
 * Turns the first loaded native ad into native data for the ad instance.
 */
public class MsgLoadCallback implements AdLoader.LoadCallback {
    /**
     * Public so that MsgNativeCallback and MsgVideoClickListener can reach the instance through
     * their loadCallback field to report shows and clicks.
     */
    public final AdInstance adInstance;

    public MsgLoadCallback(VigameAdAgent agent, AdInstance adInstance) {
        this.adInstance = adInstance;
    }

    @Override
    public void onLoad(List<NativeAd> list) {
        // This runs on every result, even an empty list. An empty list or a null first item
        // fails the load.
        adInstance.markDataLoading();
        // Only index 0 is read, so any further ads in the list are ignored; loadNativeData asks
        // for one ad anyway.
        if (list.isEmpty() || list.get(0) == null) {
            onError("no fill");
        } else {
            Log.i("VigameNewAgent", "Msg data load success");
            final NativeAd nativeAd = list.get(0);
            // Built with the application context rather than an activity, so it can be created
            // before any screen is given.
            final NativeAdData nativeAdData = new NativeAdData(AppHolder.getInstance().getApplication(), adInstance);
            nativeAdData.setNativeAd(nativeAd);
            nativeAdData.setReportAdId(nativeAd.getReportAdId());
            nativeAdData.setIcon(nativeAd.getIcon());
            nativeAdData.setClickTrackUrl(nativeAd.getClickTrackUrl());
            nativeAdData.setAdUrl(nativeAd.getAdUrl());
            nativeAdData.setDownloadUrl(nativeAd.getDownloadUrl());
            // Default type, kept for every ad without a video URL and overwritten below when one
            // is present.
            nativeAdData.setType("SignleImg");
            if (nativeAd.getVideoUrl() != null) {
                Log.i("VigameNewAgent", "Msg type is video");
                nativeAdData.setType("video");
                // Each handler looks up the video callback at the moment the event fires, so a
                // callback set on nativeAdData after loading still gets later events. If no
                // callback is set, the event is only logged.
                nativeAd.setAdStateListener(new AdLoader.VideoListener() {

                    @Override
                    public void onVideoPlayStart() {
                        Log.i("VigameNewAgent", "Msg video onVideoPlayStart");
                        if (nativeAdData.getVideoCallback() != null) {
                            nativeAdData.getVideoCallback().onVideoAdStartPlay();
                        }
                    }

                    @Override
                    public void onVideoPlayFinish() {
                        Log.i("VigameNewAgent", "Msg video onVideoPlayFinish");
                        if (nativeAdData.getVideoCallback() != null) {
                            nativeAdData.getVideoCallback().onVideoAdComplete();
                        }
                    }

                    @Override
                    public void onVideoPlayError(String error) {
                        Log.i("VigameNewAgent", "Msg video onVideoPlayError:" + error);
                        if (nativeAdData.getVideoCallback() != null) {
                            // Play errors and video load failures both reach the same onError with
                            // code 0, so the receiver cannot tell them apart by code.
                            nativeAdData.getVideoCallback().onError(0, error);
                        }
                    }

                    @Override
                    public void onVideoLoaded() {
                        Log.i("VigameNewAgent", "Msg video onVideoLoaded");
                        if (nativeAdData.getVideoCallback() != null) {
                            nativeAdData.getVideoCallback().onVideoLoad();
                        }
                    }

                    @Override
                    public void onVideoLoadFailed(String error) {
                        Log.i("VigameNewAgent", "Msg video onVideoLoadFailed:" + error);
                        if (nativeAdData.getVideoCallback() != null) {
                            nativeAdData.getVideoCallback().onError(0, error);
                        }
                    }

                    @Override
                    public void onVideoPause() {
                        if (nativeAdData.getVideoCallback() != null) {
                            nativeAdData.getVideoCallback().onVideoAdPaused();
                        }
                    }
                });
                // The video URL is only copied inside this branch, so non-video ads leave it unset
                // on nativeAdData.
                nativeAdData.setVideoUrl(nativeAd.getVideoUrl());
            }
            nativeAdData.setUrlList(nativeAd.getUrlList());
            // Registered for every ad, video or not. Only progress, failure and finish are
            // forwarded; start is only logged and pause is dropped.
            nativeAd.setStatusListener(new AdLoader.DownloadListener() {

                @Override
                public void onProgress(int progress) {
                    if (nativeAdData.getDownloadCallback() != null) {
                        nativeAdData.getDownloadCallback().onProgress(progress);
                    }
                }

                @Override
                public void onDownloadStart() {
                    Log.i("VigameNewAgent", "Msg video onDownloadStart");
                }

                @Override
                public void onDownloadPause(String error) {

                }

                @Override
                public void onDownloadFailed(String error) {
                    Log.i("VigameNewAgent", "Msg video onDownloadFailed:" + error);
                    if (nativeAdData.getDownloadCallback() != null) {
                        nativeAdData.getDownloadCallback().onError(0, error);
                    }
                }

                @Override
                public void onDownloadFinish() {
                    Log.i("VigameNewAgent", "Msg video onDownloadFinish");
                    if (nativeAdData.getDownloadCallback() != null) {
                        nativeAdData.getDownloadCallback().onFinish();
                    }
                }
            });
            // The bind callback keeps this callback and the NativeAd so that binding can attach
            // the ad to a view and route show and click events back to adInstance.
            nativeAdData.setNativeCallback(new MsgNativeCallback(this, nativeAd));
            // Reported only after every field and listener above is set, so whatever receives the
            // data sees it complete.
            adInstance.onNativeLoaded2(nativeAdData);
            Log.i("VigameNewAgent", "Msg load success");
        }

    }

    /**
     * Logs the error and fails the instance's load.
     */
    @Override
    public void onError(String error) {
        // The empty first argument is passed to onLoadFail2 as given; only the message carries the
        // cause.
        Log.e("VigameNewAgent", "Msg load failed,errorMsg=" + error);
        adInstance.onLoadFail2("", error);
    }
}
