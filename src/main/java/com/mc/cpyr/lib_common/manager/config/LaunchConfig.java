package com.mc.cpyr.lib_common.manager.config;

import com.mc.cpyr.lib_common.data.format.MoneyFormatter;
import com.tencent.mmkv.MMKV;

/** The award settings and the balance the awards add to (kept in the store). */
public final class LaunchConfig {
    public static final Companion Companion = new Companion();
    private static final LaunchConfig instance = new LaunchConfig();
    private static final String KEY_BALANCE = "libcommon:balance";
    /** A watched video doubles the award. */
    public static final int MULTIPLE = 2;

    public int getMultiple() {
        return MULTIPLE;
    }

    public String formatMoney(float money) {
        return MoneyFormatter.Companion.getInstance().format(money);
    }

    public float getBalance() {
        return Float.parseFloat(MMKV.defaultMMKV().decodeString(KEY_BALANCE, "0"));
    }

    public String getBalanceText() {
        return formatMoney(getBalance());
    }

    public void addMoney(float money) {
        MMKV.defaultMMKV().encode(KEY_BALANCE, String.valueOf(getBalance() + money));
    }

    public static final class Companion {
        public LaunchConfig getInstance() {
            return instance;
        }
    }
}
