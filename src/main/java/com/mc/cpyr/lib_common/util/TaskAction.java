/*
 * TASK is the value RedPacketData holds before any action is set.
 */
package com.mc.cpyr.lib_common.util;

/** What the video task was started for. */
public enum TaskAction {
    TASK, MAKE_MONEY
}
