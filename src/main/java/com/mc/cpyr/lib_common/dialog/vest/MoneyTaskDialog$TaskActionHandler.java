/*
 * A single shared Kotlin one-argument lambda that turns a TaskAction into a video-ad-show tracking
 * event. invoke casts its argument to TaskAction, forwards it to onTaskAction and returns Unit.
 * MoneyTaskDialog.handleAction hands INSTANCE to RedPacketData.action after an ad is shown
 * successfully.
 */
package com.mc.cpyr.lib_common.dialog.vest;

import app.lottery.prefs.EventTracker;
import com.mc.cpyr.lib_common.util.TaskAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MoneyTaskDialog$TaskActionHandler extends Lambda implements Function1 {
    public static final MoneyTaskDialog$TaskActionHandler INSTANCE = new MoneyTaskDialog$TaskActionHandler();

    @Override
    public Object invoke(Object param) {
        this.onTaskAction((TaskAction) param);
        return Unit.INSTANCE;
    }

    /**
     * TASK and MAKE_MONEY each log their own event, and any other action is ignored. A null action
     * fails the Intrinsics check before the switch is reached.
     */
    public final void onTaskAction(TaskAction $this$action) {
        Intrinsics.checkNotNullParameter($this$action, "");
        switch ($this$action) {
            case TASK:
                EventTracker.INSTANCE.trackTaskVideoAdShow();
                break;
            case MAKE_MONEY:
                EventTracker.INSTANCE.trackMakeMoneyVideoAdShow();
                break;
            default:
                break;
        }

    }

    public MoneyTaskDialog$TaskActionHandler() {
        super(1);
    }
}
