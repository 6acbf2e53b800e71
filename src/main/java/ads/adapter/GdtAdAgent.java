/*
 * Adapts one ad SDK's splash and rewarded-video ads to the app's AdInstance lifecycle, turning SDK
 * callbacks into calls such as onLoadSuccess, markShown, onReward, onCloseSuccess and onOpenFail.
 * Splash ads are fetched into splashAds by loadSplash and handed to GdtSplashAd by showSplash.
 * Rewarded videos go through requestRewardVideo, which defers a request whose code matches an ad
 * already held, then loadRewardVideo, then showRewardVideo. The splashShown and rewarded flags are
 * single fields shared by every ad this agent handles. When a video closes or fails to load, the
 * first deferred request is retried.
 */
package ads.adapter;

import android.util.Log;
import android.util.SparseArray;
import android.widget.Toast;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.vimedia.core.kinetic.common.param.Utils;

import java.lang.reflect.Field;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import ad.model.AdContainer;
import ad.model.AdInstance;
import ad.model.AppHolder;

public class GdtAdAgent
{
    /**
     * Fetched splash ads keyed by AdInstance id; an entry is removed on dismissal or on a no-ad
     * callback.
     */
    public SparseArray<SplashAD> splashAds = new SparseArray();
    /**
     * Rewarded videos keyed by AdInstance id, from the start of loading until close or a load
     * error.
     */
    public SparseArray<RewardVideoAD> rewardVideoAds = new SparseArray();

    /**
     * Set by onADPresent so that onADDismissed reports a close only for a splash that actually
     * appeared; cleared again after that report.
     */
    public boolean splashShown = false;
    /**
     * Set by onReward, onVideoComplete or the repeated-show error message, reset on every
     * showRewardVideo, and read on close to choose between success and open failure.
     */
    public boolean rewarded = false;
    /**
     * Requests deferred because a loaded video has the same code; a SparseArray keyed by id, so
     * queuing the same id twice keeps one entry.
     */
    public SparseArray<AdInstance> pendingAds = new SparseArray();

    public void loadSplash(AdInstance adInstance) {
        SplashAD splashAD = new SplashAD(AppHolder.getInstance().getApplication(), adInstance.getCode(), new SplashADListener()
        {
            public void onADDismissed() {
                Log.i("GDTAgent","Splash onADDismissed");
                // Without a preceding onADPresent the dismissal reports no close success, only map
                // cleanup.
                if (splashShown)
                {
                    adInstance.onCloseSuccess();
                    splashShown = false;
                }
                // A splash that another one has replaced on screen closes only itself.
                if (GdtSplashAd.getInstance().listener2 == adInstance) {
                    GdtSplashAd.getInstance().markRewarded();
                }
                splashAds.remove(adInstance.getId());
            }

            public void onNoAD(AdError error) {
                splashAds.remove(adInstance.getId());
                // These listed codes are routed to onOpenFail; every other code is treated as a
                // load failure.
                if (error.getErrorCode() == 5012 || error.getErrorCode() == 4004 || error.getErrorCode() == 4005 || error.getErrorCode() == 4015)
                {
                    GdtSplashAd.getInstance().markRewarded();
                    adInstance.onOpenFail(String.valueOf(error.getErrorCode()), error.getErrorMsg());
                }
                else
                {
                    Log.i("GDTAgent","LoadSplashADFail, eCode=" + error.getErrorCode() + ", errorMsg=" + error.getErrorMsg());
                    adInstance.onLoadFail2(String.valueOf(error.getErrorCode()), error.getErrorMsg());
                }

            }

            public void onADLoaded(long param) {
				Log.i("GDTAgent","Splash  onADLoaded  l = " + param);
                // Reports load success before markDataLoading, in that order.
                adInstance.onLoadSuccess();
                adInstance.markDataLoading();
            }

            public void onADPresent() {
				Log.i("GDTAgent","SplashADPresent");
                splashShown = true;
            }

            public void onADClicked() {
				Log.i("GDTAgent","SplashADClicked");
                adInstance.onClick();
            }

            public void onADTick(long param) {
				Log.i("GDTAgent","SplashADTick " + param + "ms");
            }

            public void onADExposure() {
				Log.i("GDTAgent","SplashADExposure");
                adInstance.markShown();
            }
        });
        // fetchAdOnly loads without displaying, and the ad is stored so showSplash can find it by
        // id later.
        splashAD.fetchAdOnly();
        splashAds.put(adInstance.getId(), splashAD);
    }

    public void showSplash(AdInstance adInstance, AdContainer adContainer) {
        if (adContainer != null && adContainer.getActivity() != null)
        {
            if (splashAds.get(adInstance.getId()) != null)
            {
                // Display is delegated to GdtSplashAd with the stored SplashAD and its AdInstance.
                GdtSplashAd.getInstance().openAwakenSplash(adContainer, splashAds.get(adInstance.getId()), adInstance);
            }
            else
            {
                adInstance.onOpenFail("", "Splash is null");
            }
        }
        else
        {
            Log.i("GDTAgent","Splash open failed,adContainer is null");
            adInstance.onOpenFail("", "adContainer is null");
        }
    }

    public void requestRewardVideo(AdInstance adInstance) {
        Log.i("GDTAgent","loadVideo  adParam id =" + adInstance.getId());
        // Each held video whose first String field equals this code triggers deferral, and the
        // request is stored under its own id. Only when none match does loading start now.
        if (rewardVideoAds.size() >= 1)
        {
            boolean hasSameCode = false;
            for (int i = 0; i < rewardVideoAds.size(); i++)
            {
                RewardVideoAD ad = rewardVideoAds.valueAt(i);
                if (adInstance.getCode().equals(findStringField(ad)))
                {
                    Log.i("GDTAgent","Already have one same code ad,put it to the next load");
                    hasSameCode = true;
                    pendingAds.put(adInstance.getId(), adInstance);
                }
            }
            if (hasSameCode) return;
            Log.i("GDTAgent","Don't have the same code ad,load it now");
        }

        loadRewardVideo(adInstance);
    }

    public final void loadRewardVideo(AdInstance adInstance) {
        if (adInstance != null)
        {
            adInstance.accumulatePauseTime();
        }
		
        // The listener captures adInstance, so each callback updates the request that started this
        // load.
        RewardVideoAD rewardVideoAD = new RewardVideoAD(AppHolder.getInstance().getApplication(), adInstance.getCode(), new RewardVideoADListener()
        {
            public void onADClick() {
				Log.i("GDTAgent","loadVideo onADClick");
                adInstance.onClick();
            }

            public void onADClose() {
				Log.i("GDTAgent","loadVideo onADClose");
                if (rewarded)
                {
                    adInstance.onCloseSuccess();
                }
                else
                {
                    adInstance.onOpenFail("", "Video is not complete or reward");
                    Toast.makeText(AppHolder.getInstance().getApplication(), "视频未播放完成,不能获取奖励", Toast.LENGTH_SHORT).show();
                }
                // Runs after the close outcome is reported whether rewarded or not, then frees the
                // id so a deferred request with the same code can pass the duplicate check.
                adInstance.finishShow();
                rewardVideoAds.remove(adInstance.getId());
                if (pendingAds.size() > 0)
                {
                    // Takes the entry with the smallest id and sends it back through
                    // requestRewardVideo, so it is checked again against the videos still held.
                    AdInstance pendingAd = pendingAds.valueAt(0);
                    pendingAds.remove(pendingAd.getId());
                    requestRewardVideo(pendingAd);
                }
            }

            public void onADExpose() {
				Log.i("GDTAgent","loadVideo onADExpose,id" + adInstance.getId());
                adInstance.markShown();
            }

            public void onADLoad() {
				Log.i("GDTAgent","loadVideo onADLoad,id" + adInstance.getId());
                adInstance.markDataLoading();
            }

            public void onReward(Map<String, Object> map) {
                rewarded = true;
				Log.i("GDTAgent","Video onReward," + map.toString() + ",id" + adInstance.getId());
                adInstance.onReward();
            }

            public void onADShow() {
				Log.i("GDTAgent","loadVideo onADShow,id" + adInstance.getId());
                adInstance.markShown();
            }

            public void onVideoCached() {
				Log.i("GDTAgent","Video load success,id"+adInstance.getId());
                adInstance.onLoadSuccess();
            }

            public void onVideoComplete() {
				Log.i("GDTAgent","loadVideo onVideoComplete");
                rewarded = true;
            }

            public void onError(AdError adError) {
				Log.i("GDTAgent","loadVideo   adError " + adError.getErrorMsg());
                // Counts as a load failure only when the code is neither 4015 nor 4014 and the
                // instance is neither prepared nor active. Otherwise the error is handled as a
                // show-time problem.
                if (adError.getErrorCode() != 4015 && adError.getErrorCode() != 4014 && adInstance.getStatus() != AdInstance.STATUS_PREPARED && adInstance.getStatus() != AdInstance.STATUS_ACTIVE)
                {
                    adInstance.onLoadFail2(String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
                    rewardVideoAds.remove(adInstance.getId());
                    if (pendingAds.size() > 0)
                    {
                        AdInstance needLoadAd = pendingAds.valueAt(0);
                        pendingAds.remove(needLoadAd.getId());
                        requestRewardVideo(needLoadAd);
                    }
                }
                else
                {
                    // An error whose message contains this fixed text sets rewarded, so the later
                    // onADClose reports success instead of open failure.
                    if (adError.getErrorMsg().contains("同一条广告不允许多次展示"))
                    {
                        rewarded = true;
                    }
                    else
                    {
                        adInstance.onOpenFail(String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
                    }

                }
            }
        });

        JSONObject jsonObject = new JSONObject();
        // If a put throws, the trace is printed and the options are built from whatever keys were
        // added.
        try
        {
            jsonObject.put("tradeId", adInstance.getTradeId());
            jsonObject.put("sid", adInstance.getSid());
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        // Server-side verification carries the device Android ID as user id and the tradeId/sid
        // JSON as custom data.
        ServerSideVerificationOptions  options=new ServerSideVerificationOptions.Builder()
				.setUserId(Utils.get_androidid())
				.setCustomData(jsonObject.toString())
				.build();
        rewardVideoAD.setServerSideVerificationOptions(options);
        rewardVideoAD.loadAD();
        // Stored after loadAD is called, so the same-code check in requestRewardVideo sees this ad
        // while it is still loading.
        rewardVideoAds.put(adInstance.getId(), rewardVideoAD);
    }

    public void showRewardVideo(AdInstance adInstance, AdContainer adContainer) {
        // Cleared before the checks, so a failed show also leaves the flag false.
        rewarded = false;
        RewardVideoAD curAd = rewardVideoAds.get(adInstance.getId());
        if (curAd != null && !curAd.hasShown() && adContainer != null && adContainer.getActivity() != null)
        {
            curAd.showAD(adContainer.getActivity());
        }
        else
        {
            // Reports the first failed check in order: missing ad, already shown, null container,
            // null activity. For example, an existing ad with hasShown() true gives "rewardVideoAD
            // hasShown".
            adInstance.onOpenFail("", (curAd == null) ? "rewardVideoAD is null" : (curAd.hasShown() ? "rewardVideoAD hasShown" : (adContainer == null) ? "container is null" : (adContainer.getActivity() == null) ? "container.getActivity is null" : "openVideo  unknow error"));
        }
    }

    public void release(AdInstance adInstance) {
    }

    /**
     * 结束展示并通知分发器
     */
    public void finishAd(AdInstance adParam) {
        // Ends the instance's display and clears GdtSplashAd's current splash.
        adParam.finishShow();
        GdtSplashAd.getInstance().clearSplash();
    }

    /**
     * 反射获取激励广告对象中第一个字符串字段的值
     *
     * @return 第一个字符串字段的值，没有则返回 null
     */
    public final String findStringField(RewardVideoAD rewardVideoAD) {
        // Reads only fields declared on the runtime class itself, not inherited ones. A null field
        // is skipped because instanceof fails on null, so the first field holding a String value
        // is returned.
        try {
            Class<?> clazz = rewardVideoAD.getClass();
            Field[] fields = clazz.getDeclaredFields();
            for (Field field : fields) {
                Field f = clazz.getDeclaredField(field.getName());
                f.setAccessible(true);
                Object o = f.get(rewardVideoAD);
                if (o instanceof String) {
                    return (String) o;
                }
            }
        } catch (NoSuchFieldException e) {
            Log.i("GDTAgent","NoSuchFieldException:" + e.getMessage());
        } catch (IllegalAccessException e) {
            Log.i("GDTAgent","IllegalAccessException:" + e.getMessage());
        }

        return null;
    }
}
