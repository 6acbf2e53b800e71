/*
 * Wraps two ad calls for the dialogs and converts the ad SDK's result codes into AdStatus values
 * through statusOf. showRewardVideo shows a full-screen reward dialog, and loadFeed shows a
 * position's feed ad inside a given FrameLayout.
 */
package com.mc.cpyr.lib_common.ad;

import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.adkit.sdk.splash.awaken.AwakenAdDialog;
import com.ads.sdk.core.session.api.AdContainerView;

import app.ad.common.AdStatus;
import app.ad.core.data.result.model.entity.AdResultCode;
import kotlin.jvm.functions.Function1;

/** The dialogs' ads through the app's ad manager: the reward video full screen, the feed in a container. */
public final class AdManager {
    public static final AdManager INSTANCE = new AdManager();

    private AdManager() {
    }

    public void showRewardVideo(String position, FragmentManager fm, Function1<AdStatus, ?> listener) {
        AwakenAdDialog.Companion.newInstance(position, code -> listener.invoke(statusOf(code)))
                .attach(fm, "reward_video").show();
    }

    public void loadFeed(String position, FrameLayout container, Fragment owner, Function1<AdStatus, ?> listener) {
        // The ad follows the owner's view lifecycle, so owner must have a view when this is
        // called; getViewLifecycleOwner throws otherwise.
        app.ad.feature.impl.core.manager.AdManager.instance().showAd(position, new AdContainerView(container),
                owner.getViewLifecycleOwner(), null, result -> listener.invoke(statusOf(result.getCode())));
    }

    static AdStatus statusOf(AdResultCode code) {
        switch (code) {
            case SHOW_SUCCESS:
                return AdStatus.SHOW_SUCCESS;
            case CLICK:
                return AdStatus.CLICK;
            case REWARD:
                return AdStatus.REWARD;
            case CLOSE:
                return AdStatus.CLOSE;
            // Every other code, including ERROR, counts as a failed show.
            default:
                return AdStatus.SHOW_FAILED;
        }
    }
}
