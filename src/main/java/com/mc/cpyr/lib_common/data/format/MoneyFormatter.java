/*
 * Formats an amount with two decimals. Locale.US keeps the point as the decimal separator, so
 * 12.5f gives "12.50" on any device.
 */
package com.mc.cpyr.lib_common.data.format;

import java.util.Locale;

/** Money with two decimals. */
public final class MoneyFormatter {
    public static final Companion Companion = new Companion();
    private static final MoneyFormatter instance = new MoneyFormatter();

    public String format(float money) {
        return String.format(Locale.US, "%.2f", money);
    }

    public static final class Companion {
        public MoneyFormatter getInstance() {
            return instance;
        }
    }
}
