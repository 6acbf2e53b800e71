/*
 * An immutable step holding a success flag and the amount, already formatted as a string.
 */
package com.mc.cpyr.lib_common.util.number;

/** One step of an animated amount. */
public final class RedPacketValue {
    private final boolean success;
    private final String amount;

    public RedPacketValue(boolean success, String amount) {
        this.success = success;
        this.amount = amount;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getAmount() {
        return amount;
    }
}
