/*
 * Holds the award multiple and the balance awards add to. The balance is read from and added to
 * RewardTimesHolder on every call, with no copy kept here. Amounts are shown in MoneyFormatter's
 * two-decimal form, so a balance of 1.5 reads "1.50".
 */
package com.mc.cpyr.lib_common.manager.config;

import com.mc.cpyr.lib_common.data.format.MoneyFormatter;

import app.weather.core.util.reward.times.RewardTimesHolder;

/** The award settings and the balance the awards add to: the red-pack money of RewardTimesHolder. */
public final class LaunchConfig {
    public static final Companion Companion = new Companion();
    private static final LaunchConfig instance = new LaunchConfig();
    /** A watched video doubles the award. */
    public static final int MULTIPLE = 2;

    public int getMultiple() {
        return MULTIPLE;
    }

    public String formatMoney(float money) {
        return MoneyFormatter.Companion.getInstance().format(money);
    }

    public float getBalance() {
        return RewardTimesHolder.Companion.getInstance().getMoney();
    }

    public String getBalanceText() {
        return formatMoney(getBalance());
    }

    public void addMoney(float money) {
        RewardTimesHolder.Companion.getInstance().addMoney(money);
    }

    public static final class Companion {
        public LaunchConfig getInstance() {
            return instance;
        }
    }
}
