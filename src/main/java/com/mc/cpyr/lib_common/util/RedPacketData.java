/*
 * Holds, in one shared instance, the ShareTarget and TaskAction of the award in progress. The
 * setters overwrite the stored value. runWithSource and action pass the current value to the block
 * at once, on the caller's thread, and discard the block's result.
 */
package com.mc.cpyr.lib_common.util;

import kotlin.jvm.functions.Function1;

/** The source and the action the current award was started with (NONE and TASK until set). */
public final class RedPacketData {
    public static final RedPacketData INSTANCE = new RedPacketData();
    public static final RedPacketData Companion = INSTANCE;

    private ShareTarget source = ShareTarget.NONE;
    private TaskAction taskAction = TaskAction.TASK;

    public void setSource(ShareTarget source) {
        this.source = source;
    }

    public void setAction(TaskAction action) {
        this.taskAction = action;
    }

    public void runWithSource(Function1<ShareTarget, ?> block) {
        block.invoke(source);
    }

    public void action(Function1<TaskAction, ?> block) {
        block.invoke(taskAction);
    }
}
