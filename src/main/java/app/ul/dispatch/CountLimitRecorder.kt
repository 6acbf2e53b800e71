package app.ul.dispatch

import app.base.lib.core.storage.kv.CoreManagerHolder as KvEntity
import app.base.lib.core.storage.kv.KvLite
import app.base.log.AppLogger
import app.online.AppProxy
import app.online.persistence.VLogHelper
import app.strings.decoder.StringDecoder
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import java.util.Calendar
import kotlin.math.abs

class CountLimitRecorder(
    private val limitRule: Rule,
    private val repository: Repository,
    private val logger: AppLogger.VLogger,
) {

    interface Rule {

        val count: Int

        val strategy: String

        val keyName: String

        val countLimits: Pair<Int, Int> // [periodCount, dailyCount]

        val intervalSeconds: Long
    }

    /**
     * the state repository.
     */
    interface Repository {

        val key: String

        suspend fun setDisplayCount(value: Int): Int

        suspend fun incrementPeriodShowCount(step: Int): Int

        suspend fun getPeriodShowCount(): Int

        suspend fun getDailyShowCount(): Int

        suspend fun setPreviousDisplayTime(timeMillis: Long): Long

        suspend fun getPreviousDisplayTime(): Long
    }

    /**
     * Rule whose strategy is derived from [keyName]:
     * "period#daily" selects the count strategy,
     * a positive number of seconds selects the time strategy.
     */
    abstract class Settings : Rule {

        class Store {
            var key: String = ""
            var strategy: String = "count"

            // the time limit is read from the key itself, so it is not kept here
            fun setTimeLimit(timeLimit: Long) {
            }
        }

        val store = Store()

        /**
         * Only a resolved key is cached. A key with neither '#' nor a positive number falls back
         * to "count" and is parsed again on each read. A changed keyName misses the cache and is
         * resolved anew.
         */
        override val strategy: String
            get() {
                val key = keyName
                if (store.key == key) {
                    return store.strategy
                }
                if (key.indexOf('#') != -1) {
                    store.key = key
                    store.strategy = "count"
                    return store.strategy
                }

                val timeLimit = key.toLongOrNull()
                var result = "count"
                if (timeLimit != null && timeLimit > 0) {
                    result = "time"
                    store.key = key
                    store.strategy = "time"
                    store.setTimeLimit(timeLimit)
                }
                return result
            }

        override val countLimits: Pair<Int, Int>
            get() {
                // "5#2" gives (5, 2). A non-numeric part reads as 0, and a key without '#' gives
                // (0, 0), which lets the count strategy pass every call.
                val limit = if (keyName.isNullOrEmpty()) null else keyName.split('#')
                return if (limit != null && limit.size >= 2) {
                    val periodCount = limit[0].toIntOrNull() ?: 0
                    val dailyCount = limit[1].toIntOrNull() ?: 0
                    periodCount to dailyCount
                } else {
                    0 to 0
                }
            }

        override val intervalSeconds: Long
            get() {
                // Falls back to 60 seconds when no config or lock settings are present.
                return VLogHelper.currentConfig()?.lockSettings()?.delaySeconds() ?: 60L
            }
    }

    /**
     * Repository backed by KvLite; subclasses supply the storage keys.
     */
    abstract class SimpleCountRepository : Repository {

        abstract val batDescKeyName: String
        abstract val batLevelKeyName: String
        abstract val batStrategyKeyName: String
        abstract val batStyleKeyName: String

        override val key: String
            get() = batDescKeyName

        override suspend fun getPeriodShowCount(): Int {
            // An empty storage key disables that value: reads give 0 and writes are skipped.
            if (batLevelKeyName.isEmpty()) return 0
            return KvLite.getIntSync(batLevelKeyName, 0)
        }

        override suspend fun getDailyShowCount(): Int {
            if (batStrategyKeyName.isEmpty()) return 0
            return KvLite.getIntSync(batStrategyKeyName, 0)
        }

        override suspend fun setDisplayCount(value: Int): Int {
            if (batStrategyKeyName.isEmpty()) return 0
            (KvLite.async.putInt(batStrategyKeyName, value)).await()
            return value
        }

        override suspend fun incrementPeriodShowCount(step: Int): Int {
            if (batLevelKeyName.isEmpty()) return 0
            // step is stored as the new value, not added to the old one; callers pass the old
            // count plus one.
            KvLite.putIntSync(batLevelKeyName, step)
            return step
        }

        override suspend fun getPreviousDisplayTime(): Long {
            if (batStyleKeyName.isEmpty()) return 0
            return KvLite.async.getLong(batStyleKeyName, 0L).await()
        }

        override suspend fun setPreviousDisplayTime(timeMillis: Long): Long {
            if (batStyleKeyName.isEmpty()) return 0
            // A non-positive time stands for now.
            val time = if (timeMillis > 0) timeMillis else System.currentTimeMillis()
            (KvLite.async.putLong(batStyleKeyName, time)).await()
            return time
        }
    }

    /**
     * peekOnly runs the same checks without writing any counter or time.
     */
    suspend fun checkDisplayThisTime(peekOnly: Boolean): Boolean {
        // Any strategy other than "time" uses the count rule.
        return when (limitRule.strategy) {
            "time" -> checkDisplayThisTimeTimeStrategy(peekOnly)
            else -> checkDisplayThisTimeCountStrategy(peekOnly)
        }
    }

    suspend fun checkDisplayThisTimeTimeStrategy(peekOnly: Boolean): Boolean {
        // get the delay time
        val value = limitRule.keyName.toLongOrNull() ?: 0L
        // keyName holds seconds, so "300" gives 300_000 ms. A non-numeric key gives 0, and every
        // call passes.
        val timeLimitEach = value * 1_000

        val upc = repository.getPeriodShowCount()
        // The period count advances on every non-peek call, even when the interval blocks the
        // display.
        if (!peekOnly) {
            repository.incrementPeriodShowCount(upc + 1)
        }
        // abs measures the distance either way, so a stored time ahead of the clock counts the
        // same as one behind. With no stored time the getter gives 0, so the first check passes.
        val elps = abs(System.currentTimeMillis() - repository.getPreviousDisplayTime())
        if (elps < timeLimitEach) {
            // ok, it is less than the time limit of the remaining time.
            logger.warn(StringDecoder.decodeString189() + ".[$elps < $timeLimitEach]")
        } else {
            val udc = repository.getDailyShowCount()

            if (!peekOnly) {
                repository.setDisplayCount(udc + 1)
            }

            // renew the previous display time
            if (!peekOnly) {
                // 0 makes the repository store the current time.
                repository.setPreviousDisplayTime(0)
            }

            logger.info(StringDecoder.decodeString191() + ".[($elps > $timeLimitEach), upc: $upc, udc: $udc]")
            return true
        }
        return false
    }

    suspend fun checkDisplayThisTimeCountStrategy(peekOnly: Boolean): Boolean {
        val (pc, dc) = limitRule.countLimits

        // The count read before the increment is compared, so with pc 3 the first three calls
        // return false and the fourth passes. With pc 0 this check never blocks.
        val upc = repository.getPeriodShowCount()
        if (!peekOnly) {
            repository.incrementPeriodShowCount(upc + 1)
        }
        val udc = repository.getDailyShowCount()

        logger.info("pc: $pc, dc: $dc; [upc:$upc, udc:$udc]")

        // check the count to show
        if (upc < pc) {
            logger.warn("${StringDecoder.decodeString104()} $pc:$upc")
            return false
        }
        // udc was read before this write, so the modulo below uses the old value. With dc 2, old
        // values 0 and 3 pass while 1 and 2 are skipped, so one call in every dc + 1 shows.
        if (!peekOnly) {
            repository.setDisplayCount(udc + 1)
        }

        // check if the days to be skipped have passed.
        return if (dc > 0 && udc % (dc + 1) != 0) {
            logger.warn("${StringDecoder.decodeString337()} $dc:$udc")
            false
        } else {
            true
        }
    }

    suspend fun incDailyShowCount(peekOnly: Boolean) {
        val keyName = repository.key
        // With peekOnly the stored value is neither read nor written.
        if (!peekOnly) {
            val count = KvLite.async.getInt(keyName, 0).await()
            (KvLite.async.putInt(keyName, count + 1)).await()
        }
    }

    // check if the app has been installed long enough to start
    suspend fun isEnabledAfterInstall(): Boolean {
        // τ: the application usage delay effective date (for number of seconds)
        // if (current time - installed time) > τ, continue (non-delay)
        // if (current time - installed time) <= τ, do nothing
        val tau = limitRule.intervalSeconds
        // A non-positive delay turns the install delay off.
        if (tau <= 0L) {
            logger.debug(StringDecoder.decodeString366())
            return true
        }

        val isEnabled = AppProxy.getBootTime().map { bootAt ->
            val now = System.currentTimeMillis()
            // Elapsed seconds must exceed tau: with tau 60, 60 seconds is still blocked and 61
            // passes.
            val delta = abs(now - bootAt) / 1_000L
            val r = delta > tau
            if (!r) {
                logger.debug("delay [$tau -> $delta]")
            }
            r
        }.onErrorReturnItem(true)

        // An error from the boot time source yields true, so the feature is enabled.
        return isEnabled.await()
    }

    suspend fun isDailyShowCountAllow(): Boolean {
        // does not use this feature, abandoning it.
        val limit = limitRule.count
        if (limit <= 0) return true

        val caption = repository.key
        if (caption.isNullOrEmpty()) return true

        // get all history data of the condition check count
        val message = KvLite.async.getKvRaw(caption).defaultIfEmpty(KvEntity("", "")).await()

        val lastTime = message.updatedAt
        // only a stored entry holds a count
        val lockCount = if (message.createdAt != 0L) message.intValue else 0
        // A count equal to limit still passes; only a larger one reaches the date check.
        if (lockCount <= limit) {
            logger.info(StringDecoder.decodeString326() + " " + lockCount + " < " + limit)
            return true
        }

        // the detection count exceeds the specified count. Analyze the date of the final detection time.
        // compare the day of year
        if (lastTime < 1_000L) return true

        val lastDateOfYear = Calendar.getInstance()
        val nowDateOfYear = Calendar.getInstance()
        nowDateOfYear.timeInMillis = System.currentTimeMillis()
        lastDateOfYear.timeInMillis = lastTime
        // Day of year is taken in the default time zone, so the first check after local midnight
        // resets the count.
        if (nowDateOfYear.get(Calendar.DAY_OF_YEAR) != lastDateOfYear.get(Calendar.DAY_OF_YEAR)) {
            // called on the background because there is no need to wait for this value.
            GlobalScope.launch {
                (KvLite.async.putInt(caption, 0)).await()
                logger.info("reset lock count")
            }
            // Returns before the reset is written.
            return true
        }
        logger.info(StringDecoder.decodeString326() + " " + lockCount + " > " + limit)
        return false
    }

    /** No period show is counted yet. */
    suspend fun isPendingEmpty(): Boolean = repository.getPeriodShowCount() == 0

    /** Past the install delay and within the daily cap. */
    suspend fun isAllowed(): Boolean = isEnabledAfterInstall() && isDailyShowCountAllow()

    /** The style's switch, [defaultValue] until one is stored. */
    suspend fun isEnabled(defaultValue: Boolean): Boolean =
        KvLite.async.getInt(enabledKey(), if (defaultValue) 1 else 0).await() != 0

    suspend fun setEnabled(value: Boolean): Boolean {
        KvLite.async.putInt(enabledKey(), if (value) 1 else 0).await()
        return value
    }

    private fun enabledKey() = repository.key + ":enabled"

    fun getRepository(): Repository {
        return repository
    }
}
