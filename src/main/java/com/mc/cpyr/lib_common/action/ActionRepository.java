/*
 * Shows the reward video of a position as a full-screen dialog and passes each result code on to
 * the callback.
 */
package com.mc.cpyr.lib_common.action;

import androidx.fragment.app.FragmentManager;

import com.adkit.sdk.splash.awaken.AwakenAdDialog;

import app.ad.core.data.result.model.entity.AdResultCode;
import kotlin.jvm.functions.Function1;

/**
 * Runs a task's action: the reward video of the position, full screen; each result reaches the callback, but a
 * close without a reward reaches it as an error.
 */
public final class ActionRepository {
    public static final ActionRepository INSTANCE = new ActionRepository();

    private ActionRepository() {
    }

    public void show(String position, FragmentManager fm, Function1<AdResultCode, ?> callback) {
        // A one-element array so the lambda can change it; it records whether REWARD arrived
        // before CLOSE.
        boolean[] rewarded = {false};
        AwakenAdDialog.Companion.newInstance(position, code -> {
            rewarded[0] |= code == AdResultCode.REWARD;
            // CLOSE after a REWARD passes through as CLOSE; CLOSE with no reward before it becomes
            // ERROR.
            callback.invoke(code == AdResultCode.CLOSE && !rewarded[0] ? AdResultCode.ERROR : code);
        }).attach(fm, "task_action").show();
    }
}
