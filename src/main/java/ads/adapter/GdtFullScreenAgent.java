/*
 * Loads and shows full-screen interstitial ads from the GDT SDK for AdInstance objects, keeping
 * one UnifiedInterstitialAD per instance id in ads. loadAd creates the ad, applies video options,
 * starts the load and stores it, and showAd later looks it up and displays it in the container's
 * activity. SDK callbacks report progress back to the instance. openStates tracks per id whether
 * the ad actually opened, so a close reports an open success only in that case. Closing destroys
 * the ad and immediately starts loading another.
 */
package ads.adapter;

import android.util.Log;
import android.util.SparseArray;

import ad.model.AdContainer;
import ad.model.AdInstance;
import ad.model.AppHolder;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

public class GdtFullScreenAgent {
    public String TAG = "GDTUnifiedFullScreenAgent";
    /**
     * Ads keyed by instance id; an entry is removed on a show failure, a load failure or a close.
     */
    public SparseArray<UnifiedInterstitialAD> ads = new SparseArray<UnifiedInterstitialAD>();
    /**
     * The last instance passed to loadAd. onADClosed reloads with this one, which may differ from
     * the instance whose ad just closed.
     */
    public AdInstance callback;
    /**
     * Per id, this is false once the video is cached and true once the ad opened; onADClosed reads
     * it and then clears it.
     */
    public SparseArray<Boolean> openStates = new SparseArray<Boolean>();

    public void onAdDismissed(AdInstance instance) {
    }

    public void showAd(final AdInstance instance, final AdContainer container) {
        Log.i(TAG, "open unified FullScreenIntersitial");
        // A missing entry means this id was never loaded, or its ad already failed or closed.
        UnifiedInterstitialAD unifiedInterstitialAD = ads.get(instance.getId());
        if (unifiedInterstitialAD != null && container != null && container.getActivity() != null) {
            unifiedInterstitialAD.showFullScreenAD(container.getActivity());
        } else {
            // Even when an ad exists, a missing container or activity discards it, so the next
            // show for this id needs a fresh load.
            ads.remove(instance.getId());
            instance.onOpenFail("", "unifiedInterstitialAD is null");
        }
    }

    // load the ad
    public void loadAd(final AdInstance instance) {
        this.callback = instance;
        UnifiedInterstitialAD unifiedInterstitialAD = new UnifiedInterstitialAD(AppHolder.getInstance().getCurrentActivity(), instance.getCode(),
                new UnifiedInterstitialADListener() {
                    @Override
                    public void onADExposure() {
                        Log.d(TAG, "unifiedFullScreen plaque onADExposure,id=" + instance.getId());
                        instance.markShown();
                    }

                    @Override
                    public void onADReceive() {
                        // Receiving ad data only marks the instance as loading; load success is
                        // reported later, in onVideoCached.
                        instance.markDataLoading();
                        Log.d(TAG, "unifiedFullScreen plaque load success,id=" + instance.getId());
                    }

                    @Override
                    public void onADOpened() {
                        Log.d(TAG, "unifiedFullScreen plaque opened,id=" + instance.getId());
                        openStates.put(instance.getId(), true);
                    }

                    @Override
                    public void onVideoCached() {
                        Log.d(TAG, "unifiedFullScreen plaque video cached");
                        // Load success is signalled only after the video is cached, and the open
                        // state for the id starts as not opened.
                        instance.onLoadSuccess();
                        openStates.put(instance.getId(), false);
                    }

                    @Override
                    public void onNoAD(AdError adError) {
                        Log.d(TAG, "unifiedFullScreen plaque load fail,errorCode=" + adError.getErrorCode() + ",errorMsg=" + adError.getErrorMsg());
                        instance.onLoadFail2(String.valueOf(adError.getErrorCode()),adError.getErrorMsg());
                        // Forget the failed ad so that showAd reports an open failure instead of
                        // trying to show it.
                        ads.remove(instance.getId());
                    }

                    @Override
                    public void onADLeftApplication() {
                    }

                    @Override
                    public void onADClosed() {
                        Log.d(TAG, "unified plaque closed");
                        // For example, cached then opened leaves true, so onOpenSuccess fires.
                        // Cached but never opened leaves false, so only finishShow runs. With no
                        // entry, both checks are skipped.
                        if (openStates.get(instance.getId()) != null) {
                            if (openStates.get(instance.getId())) {
                                instance.onOpenSuccess();
                            }
                            openStates.remove(instance.getId());
                        }
                        instance.finishShow();
                        // Fetch the ad before removing it so the SDK object can still be closed
                        // and destroyed after its map entry is gone.
                        UnifiedInterstitialAD uia = ads.get(instance.getId());
                        ads.remove(instance.getId());
                        if (uia != null) {
                            Log.d(TAG, "unified plaque destroy");
                            uia.close();
                            uia.destroy();
                        }
                        // Preloads the next ad right after a close, using the callback field
                        // rather than this listener's instance.
                        loadAd(callback);
                    }
                    @Override
                    public void onADClicked() {
                        Log.d(TAG, "unifiedFullScreen plaque clicked,id=" + instance.getId());
                        instance.onClick();
                    }

                    @Override
                    public void onRenderSuccess() {
                        Log.d(TAG, "unifiedFullScreen plaque onRenderSuccess,id=" + instance.getId());
                    }

                    @Override
                    public void onRenderFail() {
                        Log.d(TAG, "unifiedFullScreen plaque onRenderFail,id=" + instance.getId());
                    }
                });
        // Options are set before loadFullScreenAD so they apply to this load; the media listener
        // only logs video events.
        applyVideoOptions(unifiedInterstitialAD);
        unifiedInterstitialAD.loadFullScreenAD();
        unifiedInterstitialAD.setMediaListener(new UnifiedInterstitialMediaListener() {
            @Override
            public void onVideoInit() {
                Log.i(TAG, "onVideoInit");
            }

            @Override
            public void onVideoLoading() {
                Log.i(TAG, "onVideoLoading");
            }

            @Override
            public void onVideoReady(long l) {
                Log.i(TAG, "onVideoReady," + l);
            }

            @Override
            public void onVideoStart() {
                Log.i(TAG, "onVideoStart");
            }

            @Override
            public void onVideoPause() {
                Log.i(TAG, "onVideoPause");
            }

            @Override
            public void onVideoComplete() {
                Log.i(TAG, "onVideoComplete");
            }

            @Override
            public void onVideoError(AdError adError) {
                Log.i(TAG, "onVideoError,errorCode=" + adError.getErrorCode() + ",message=" + adError.getErrorMsg());
            }

            @Override
            public void onVideoPageOpen() {
                Log.i(TAG, "onVideoPageOpen");
            }

            @Override
            public void onVideoPageClose() {
                Log.i(TAG, "onVideoPageClose");
            }
        });
        // The ad is stored after its load starts, and showAd finds it by the same id.
        ads.put(instance.getId(), unifiedInterstitialAD);
    }

    /**
     * Sets muted auto-play with no detail page, a cover image and a progress bar, and passes 5 and
     * 60 to the SDK as the minimum and maximum video duration.
     */
    public final void applyVideoOptions(UnifiedInterstitialAD unifiedInterstitialAD) {
        unifiedInterstitialAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayMuted(true)
                .setEnableDetailPage(false)
                .setAutoPlayPolicy(1)
                .setNeedCoverImage(true)
                .setNeedProgressBar(true)
                .build());
        unifiedInterstitialAD.setMinVideoDuration(5);
        unifiedInterstitialAD.setMaxVideoDuration(60);
    }
}
