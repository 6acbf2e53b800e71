/*
 * Stores lottery and phrase settings in the default MMKV instance behind a lazily created
 * singleton. Companion.getInstance resolves instanceLazy, whose initializer, LotteryPrefsFactory,
 * builds the object. The setters write a flag, two step counts and two phrase-config JSON strings
 * under fixed keys. Only the two config strings have getters here, and each returns an empty
 * string when nothing is stored.
 */
package app.lottery.prefs;

import com.tencent.mmkv.MMKV;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LotteryPrefs {
    public static final Companion Companion = new Companion(null);
    // Shared instance, created on first access
    public static final Lazy instanceLazy = LazyKt.lazy(LotteryPrefsFactory.INSTANCE);
    /**
     * Opened in the constructor, so MMKV must be initialized before the first getInstance call.
     */
    public final MMKV kv;

    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final LotteryPrefs getInstance() {
            // The first call runs LotteryPrefsFactory, and later calls get the same stored
            // instance.
            return (LotteryPrefs) LotteryPrefs.getInstanceLazy().getValue();
        }
    }

    public static final Lazy getInstanceLazy() {
        return instanceLazy;
    }

    public LotteryPrefs() {
        MMKV mmkvDefaultMMKV = MMKV.defaultMMKV();
        Intrinsics.checkNotNullExpressionValue(mmkvDefaultMMKV, "MMKV.defaultMMKV()");
        this.kv = mmkvDefaultMMKV;
    }

    public /* synthetic */ LotteryPrefs(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public final void setHasAccount(boolean z) {
        this.kv.encode("app:has:account", z);
    }

    public final void setPhraseStepNum(int i) {
        this.kv.encode("app:step:phrase:num", i);
    }

    public final void setLotteryStepNum(int i) {
        this.kv.encode("app:step:lottery:num", i);
    }

    /**
     * The JSON is stored as raw text without being parsed here, so a malformed string is kept as
     * it is and comes back unchanged from getDayPhraseConfig.
     */
    public final void setDayPhraseConfig(String json) {
        this.kv.encode("phrase.day.config", json);
    }

    public final String getDayPhraseConfig() {
        return this.kv.decodeString("phrase.day.config", "");
    }

    public final void setTotalPhraseConfig(String json) {
        this.kv.encode("phrase.total.config", json);
    }

    public final String getTotalPhraseConfig() {
        return this.kv.decodeString("phrase.total.config", "");
    }
}
