/*
 * Robolectric tests of three persisted stores: the new-user marker, LotteryPrefs' day phrase
 * string, and LocalDataStore's entity cache. The cache saves Timestamp subclasses and, on load,
 * resets an entity whose timestamp falls on an earlier day. DayCounts is the test entity whose
 * reset can be observed.
 */
package app.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.base.lib.core.storage.kv.KvLite;
import app.lottery.entity.LocalDataStore;
import app.lottery.entity.Timestamp;
import app.lottery.prefs.LotteryPrefs;
import app.stats.event.NewUserStore;

@RunWith(RobolectricTestRunner.class)
public class StoresTest {
    /**
     * Test entity for the cache. Its updateTimestamp override clears draws, which is what lets the
     * expired load below come back with 0.
     */
    public static class DayCounts extends Timestamp {
        public int draws;

        public DayCounts() {
        }

        /** A new day starts with no draws. */
        @Override
        public void updateTimestamp() {
            super.updateTimestamp();
            draws = 0;
        }
    }

    @Test
    public void newUserMarkerAndLotteryPrefsKeepTheirValues() {
        NewUserStore.companion.getInstance().setNewUser(1234L);
        assertEquals(1234L, NewUserStore.companion.getInstance().getNewUser());

        LotteryPrefs prefs = LotteryPrefs.Companion.getInstance();
        // When unset, the day phrase config reads as an empty string, not null.
        assertEquals("", prefs.getDayPhraseConfig());
        prefs.setDayPhraseConfig("{\"day\":3}");
        assertEquals("{\"day\":3}", prefs.getDayPhraseConfig());
    }

    @Test
    public void entityCacheKeepsTodaysEntityAndResetsAnExpiredOne() {
        DayCounts today = new DayCounts();
        today.draws = 5;
        LocalDataStore.INSTANCE.saveEntity("counts", today).blockingGet();
        DayCounts loaded = LocalDataStore.INSTANCE.<DayCounts>loadAsync("counts", DayCounts.class).blockingGet();
        assertEquals(5, loaded.draws);
        assertEquals(today.getTimestamp(), loaded.getTimestamp());

        // A time 24 hours back lies on an earlier day, so the cache must treat this entry as
        // expired.
        long yesterday = System.currentTimeMillis() - 24 * 3600 * 1000L;
        // The entry is written straight into the key-value store in the shape the cache loads.
        // This bypasses saveEntity, so the old timestamp is kept.
        KvLite.Companion.getAsync().put("old", "{\"draws\":7,\"timestamp\":" + yesterday + "}").blockingGet();
        DayCounts expired = LocalDataStore.INSTANCE.<DayCounts>loadAsync("old", DayCounts.class).blockingGet();
        assertEquals(0, expired.draws);
        // The load renewed the expired entity, so draws is back to 0 and the timestamp has moved
        // past yesterday.
        assertTrue(expired.getTimestamp() > yesterday);

        // An absent key gives null, not a fresh entity.
        assertNull(LocalDataStore.INSTANCE.loadAsync("missing", DayCounts.class).blockingGet());
    }
}
