/*
 * NONE is the value RedPacketData holds before any source is set.
 */
package com.mc.cpyr.lib_common.util;

/** Where the award dialog was opened from. */
public enum ShareTarget {
    NONE, TYPE_WECHAT, TYPE_TIMELINE, TYPE_WX_MINI_PROGRAM
}
