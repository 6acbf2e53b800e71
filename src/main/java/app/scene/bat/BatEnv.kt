package app.scene.bat

import app.base.lib.core.storage.kv.KvLite
import app.base.log.VLog
import app.exception.AppException
import app.online.persistence.VLogHelper
import app.popup.scene.base.TriggerEvent
import app.strings.decoder.StringDecoder
import app.ul.dispatch.CountLimitRecorder
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.rx3.awaitSingleOrNull
import kotlin.math.abs

/**
 * Holds two lazily built CountLimitRecorder instances, one per style, behind the BatStrategy and
 * PcStrategy wrappers. checkIntervalPassed reads the stored show time from both recorders to
 * decide whether an incoming event is rejected.
 */
object BatEnv {

    /**
     * Key names are decoded when the object initializes. These four are passed to BatStyleKeys.
     */
    val BAT_DESC_KEY = StringDecoder.decodeString067()
    val BAT_STYLE_KEY = StringDecoder.decodeString344()
    val BAT_LEVEL_KEY = StringDecoder.decodeString015()
    val BAT_STYLE_NAME = StringDecoder.decodeString264()

    /**
     * Used directly by BatStrategy's pending-count methods rather than through a recorder.
     */
    val BC_KEY_PENDING_COUNT = StringDecoder.decodeString196()
    /**
     * These four are passed to PcStyleKeys.
     */
    val PC_STYLE_NAME = StringDecoder.decodeString161()
    val PC_STRATEGY_KEY = StringDecoder.decodeString364()
    val POWER_STYLE_KEY = StringDecoder.decodeString116()
    val POWER_STYLE_NAME = StringDecoder.decodeString280()

    /**
     * The recorder, its settings, its key set and its scoped logger are created only on the first
     * access through batStyle.
     */
    private val batStyleLazy = lazy {
        CountLimitRecorder(
            BatConfig(),
            BatStyleKeys(),
            VLog.scoped("style:batLv")
        )
    }

    private val powerStyleLazy = lazy {
        CountLimitRecorder(
            PcConfig(),
            PcStyleKeys(),
            VLog.scoped("style:powerc")
        )
    }

    private val batStyle by batStyleLazy
    private val pcStyle by powerStyleLazy

    /**
     * Neither wrapper keeps state of its own. Each call goes to its style's recorder or to KvLite.
     */
    val batStrategy: BatStrategy = BatStrategy()
    val pcStrategy: PcStrategy = PcStrategy()

    class BatStrategy {

        /** 上次展示时间 */
        suspend fun getLastShowTime(): Long {
            // The show time is the updatedAt of the raw entry stored under the recorder's
            // repository key. A missing entry gives 0, so the interval check treats that style as
            // not shown recently.
            val key = batStyle.getRepository().key
            val entry = KvLite.async.getKvRaw(key).awaitSingleOrNull()
            return entry?.updatedAt ?: 0L
        }

        /** 阻塞项 */
        suspend fun isPendingEmpty() = batStyle.isPendingEmpty()
        /** 电量 */
        suspend fun isPowerEnabled() = batStyle.isAllowed()
        /** 电池 */
        suspend fun isBatEnabled() = batStyle.isEnabled(false)
        suspend fun setBatEnabled(value: Boolean) = batStyle.setEnabled(value)

        /** 电池阻塞项 */
        suspend fun setPendingCount(value: Int): Int {
            // Stored under a separate key outside the recorder. The same value is returned once
            // the write completes.
            KvLite.async.putInt(BC_KEY_PENDING_COUNT, value).await()
            return value
        }

        suspend fun getPendingCount(): Int {
            // Returns 0 when nothing has been stored yet.
            return KvLite.async.getInt(BC_KEY_PENDING_COUNT, 0).await()
        }
    }

    class PcStrategy {

        /** 上次展示时间 */
        suspend fun getLastShowTime(): Long {
            // Same lookup as in BatStrategy, but against the power-style recorder's key.
            val key = pcStyle.getRepository().key
            val entry = KvLite.async.getKvRaw(key).awaitSingleOrNull()
            return entry?.updatedAt ?: 0L
        }

        /** 电量 */
        suspend fun isPowerEnabled() = pcStyle.isAllowed()
        /** 电池 */
        suspend fun isBatEnabled() = pcStyle.isEnabled(false)
        /** 阻塞项 */
        suspend fun isPendingEmpty() = pcStyle.isPendingEmpty()
        suspend fun setPowerEnabled(enabled: Boolean) = pcStyle.setEnabled(enabled)

    }

    /**
     * Returning normally lets the event proceed. If either style was shown within the window,
     * AppException with code 152 is thrown. Without a scene config the window is 120 seconds.
     */
    @Throws(AppException::class)
    suspend fun checkIntervalPassed(event: TriggerEvent) {
        // 电池或电量样式在配置的间隔内展示过时，忽略本次事件
        val intervalS = VLogHelper.currentConfig()?.sceneConfig()?.eventIntervalSeconds() ?: 120L

        // Converts to milliseconds for comparison with currentTimeMillis. For example, 120 s
        // becomes 120000 ms, and a bat show 30000 ms ago falls inside that window, so the event is
        // rejected.
        val intervalMs = intervalS * 1000

        val batShowTime = batStrategy.getLastShowTime()
        // Because of abs, a stored time ahead of the current clock also counts as inside the
        // window.
        if (abs(System.currentTimeMillis() - batShowTime) < intervalMs) {
            throw AppException(152, "ignore event: $event, ${StringDecoder.decodeString086()} $intervalMs")
        }

        // Checked only after the bat check passes, so the exception message names the bat style
        // when both match.
        val pcShowTime = pcStrategy.getLastShowTime()
        if (abs(System.currentTimeMillis() - pcShowTime) < intervalMs) {
            throw AppException(152, "ignore event: $event, ${StringDecoder.decodeString340()} $intervalMs")
        }
    }

    class BatConfig : CountLimitRecorder.Settings() {
        /**
         * Sets a count of 50 for this recorder.
         */
        override val count = 50

        /**
         * This is a getter, so a changed scene config is picked up on the next read. When no
         * config is present, the value falls back to 60 seconds.
         */
        override val intervalSeconds get() = VLogHelper.currentConfig()?.sceneConfig()?.run {
            batIntervalSeconds()
        } ?: 60L

        override val keyName = ""
    }

    class PcConfig : CountLimitRecorder.Settings() {
        override val count = 50

        /**
         * Reads the power-style interval from the scene config on each access, with a fallback of
         * 60 seconds.
         */
        override val intervalSeconds get() = VLogHelper.currentConfig()?.sceneConfig()?.run {
            pcIntervalSeconds()
        } ?: 60L

        override val keyName = ""
    }

    /**
     * Fills the repository's key-name slots with the bat constants.
     */
    class BatStyleKeys : CountLimitRecorder.SimpleCountRepository() {
        override val batStyleKeyName = BAT_STYLE_NAME
        override val batDescKeyName = BAT_LEVEL_KEY
        override val batLevelKeyName = BAT_DESC_KEY
        override val batStrategyKeyName = BAT_STYLE_KEY
    }

    /**
     * Fills the same slots with the power-style constants, so the two recorders read and write
     * separate stored entries.
     */
    class PcStyleKeys : CountLimitRecorder.SimpleCountRepository() {
        override val batStyleKeyName = POWER_STYLE_NAME
        override val batDescKeyName = POWER_STYLE_KEY
        override val batLevelKeyName = PC_STYLE_NAME
        override val batStrategyKeyName = PC_STRATEGY_KEY
    }
}
