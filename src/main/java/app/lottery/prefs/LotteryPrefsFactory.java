/*
 * Builds the LotteryPrefs object for instanceLazy, which calls invoke on first access and keeps
 * the result for later getInstance calls.
 */
package app.lottery.prefs;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Initializer for LotteryPrefs.instanceLazy
public final class LotteryPrefsFactory extends Lambda<LotteryPrefs> implements Function0<LotteryPrefs> {
    public static final LotteryPrefsFactory INSTANCE = new LotteryPrefsFactory();

    public LotteryPrefsFactory() {
        super(0);
    }

    @Override
    public final LotteryPrefs invoke() {
        return new LotteryPrefs(null);
    }
}
