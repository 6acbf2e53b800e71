/*
 * Checks the rules of CountLimitRecorder. A rule string decides which calls of
 * checkDisplayThisTime allow a show, intervalSeconds delays enabling after the first run, and
 * count caps daily shows. Each recorder gets its own key prefix through Keys, so the cases don't
 * share stored counts. The last test checks that an unlock error callback takes one off each
 * stored count.
 */
package app.ul

import app.base.lib.core.storage.kv.KvLite
import app.base.log.AppLogger
import app.data.AppDatabase
import app.ul.dispatch.Config
import app.ul.dispatch.CountLimitRecorder
import app.ul.dispatch.UlResultCb
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlinx.coroutines.rx3.await

@RunWith(RobolectricTestRunner::class)
class CountLimitRecorderTest {
    /**
     * Only keyName, count and intervalSeconds are set, and tau is what intervalSeconds returns.
     */
    private class Rule(override val keyName: String, override val count: Int = 0, private val tau: Long = 0L) :
        CountLimitRecorder.Settings() {
        override val intervalSeconds: Long get() = tau
    }

    /**
     * The prefix keeps the four stored keys of each recorder apart; prefix c gives c:d, c:l, c:s
     * and c:t.
     */
    private class Keys(prefix: String) : CountLimitRecorder.SimpleCountRepository() {
        override val batDescKeyName = "$prefix:d"
        override val batLevelKeyName = "$prefix:l"
        override val batStrategyKeyName = "$prefix:s"
        override val batStyleKeyName = "$prefix:t"
    }

    private fun recorder(rule: Rule, prefix: String) = CountLimitRecorder(rule, Keys(prefix), AppLogger.VLogger("t"))

    @Test
    fun countAndTimeRules() = runBlocking {
        // "2#1": two period calls are held back, then one show in every two.
        val count = recorder(Rule("2#1"), "c")
        assertEquals(listOf(false, false, true, false, true), (1..5).map { count.checkDisplayThisTime(false) })
        // peek writes nothing
        val peek = recorder(Rule("1#0"), "p")
        // True is passed both times and both return false; had the first call written a count, the
        // second could differ.
        assertFalse(peek.checkDisplayThisTime(true))
        assertFalse(peek.checkDisplayThisTime(true))
        // "300": once shown, held for 300 s
        val time = recorder(Rule("300"), "t")
        assertTrue(time.checkDisplayThisTime(false))
        assertFalse(time.checkDisplayThisTime(false))
    }

    @Test
    fun installDelayAndDailyCap() = runBlocking {
        assertTrue(recorder(Rule("", tau = 0), "i0").isEnabledAfterInstall())
        // the first run is now: a 60 s delay holds
        assertFalse(recorder(Rule("", tau = 60), "i1").isEnabledAfterInstall())
        // Backdating app:bootTime by 61 s puts the first run beyond the 60 s delay, so a fresh
        // recorder on the same keys is now enabled.
        KvLite.async.putLong("app:bootTime", System.currentTimeMillis() - 61_000L).blockingAwait()
        assertTrue(recorder(Rule("", tau = 60), "i1").isEnabledAfterInstall())

        val daily = recorder(Rule("", count = 2), "dc")
        // A cap of 2 is reached while a cap of 3 on the same dc keys still allows, so after these
        // four calls the stored count is exactly 2.
        repeat(3) { daily.incDailyShowCount(false) }
        daily.incDailyShowCount(true)
        assertFalse(daily.isDailyShowCountAllow())
        assertTrue(recorder(Rule("", count = 3), "dc").isDailyShowCountAllow())
    }

    @Test
    fun unlockErrorGivesBackCounts() {
        val config = Config()
        runBlocking {
            // Starting values: the display count is 3 and the group show count for config.key is
            // 2.
            config.setDisplayCount(3)
            AppDatabase.instance().setGroupShowCount(config.key, 2)
        }
        UlResultCb("s1").onError()
        runBlocking {
            // The give-back lands asynchronously, so this polls up to 100 times, 20 ms apart,
            // until the group count reads 1.
            repeat(100) {
                if (AppDatabase.instance().getGroupShowCount(config.key, 0).await() == 1) return@repeat
                Thread.sleep(20)
            }
            // Both counts drop by one: the daily count set to 3 reads 2, and the group count goes
            // from 2 to 1.
            assertEquals(2, config.getDailyShowCount())
            assertEquals(1, AppDatabase.instance().getGroupShowCount(config.key, 0).await())
        }
    }
}
