// Stand-in: the GDT SDK's reward video. Its position id is its first String field. A load is filled later on the
// main looper (onADLoad, onVideoCached) or fails with the source's error; showing puts the video over the activity
// (onADShow, onADExpose), which completes and rewards after the play time; the close control ends it (onADClose).
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.qq.e.comm.AdSource;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoAD {
    private final String posId;
    private final RewardVideoADListener listener;
    private ServerSideVerificationOptions options;
    private boolean loaded;
    private boolean shown;
    private View layer;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        this.options = options;
    }

    public void loadAD() {
        AdSource.post(() -> {
            AdError error = AdSource.noAdError();
            if (error != null) {
                listener.onError(error);
                return;
            }
            loaded = true;
            listener.onADLoad();
            // Sent at once with no video fetched; the GDT SDK sends it only after the video has
            // been cached.
            listener.onVideoCached();
        });
    }

    public boolean hasShown() {
        return shown;
    }

    public void showAD(Activity activity) {
        if (!loaded || shown) {
            AdSource.post(() -> listener.onError(new AdError(4014, shown ? "同一条广告不允许多次展示" : "video not loaded")));
            return;
        }
        shown = true;
        TextView creative = AdSource.creative(activity, posId);
        creative.setOnClickListener(v -> listener.onADClick());
        Runnable complete = () -> {
            listener.onVideoComplete();
            Map<String, Object> reward = new HashMap<>();
            reward.put("transId", posId + "-" + System.currentTimeMillis());
            if (options != null) {
                reward.put("userId", options.getUserId());
                reward.put("customData", options.getCustomData());
            }
            listener.onReward(reward);
        };
        layer = AdSource.overlay(activity, creative, true, v -> {
            AdSource.cancel(complete);
            AdSource.remove(layer);
            listener.onADClose();
        });
        AdSource.onAttached(creative, () -> {
            listener.onADShow();
            listener.onADExpose();
            AdSource.postDelayed(complete, AdSource.playMillis);
        });
    }
}
