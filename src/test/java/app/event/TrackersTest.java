/*
 * Checks that three EventTracker singletons in different packages report their fixed event names
 * in call order to the shared EventStats list.
 */
package app.event;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.common.lib.core.EventStats;

@RunWith(RobolectricTestRunner.class)
public class TrackersTest {
    /**
     * The list belongs to a singleton and keeps entries across tests, so it is cleared before each
     * one.
     */
    private final List<String> reported = EventStats.INSTANCE.reported;

    @Before
    public void clear() {
        reported.clear();
    }

    @Test
    public void redPackTrackerReportsItsEventNames() {
        app.event.tracking.EventTracker.instance.trackWithdrawalClick();
        app.event.tracking.EventTracker.instance.trackTodayShare();
        assertEquals(List.of("Z_red_withdrawal_click", "Z_today_share_click"), reported);
    }

    @Test
    public void cameraTrackerReportsItsEventNames() {
        app.stats.event.EventTracker.instance.trackCameraPageLensClick();
        app.stats.event.EventTracker.instance.trackGuideCloseClick();
        assertEquals(List.of("Z_camera_page_lens_click", "Z_guide_close_click"), reported);
    }

    @Test
    public void lotteryTrackerReportsItsEventNames() {
        app.lottery.prefs.EventTracker.INSTANCE.trackLotteryDraw15Click();
        app.lottery.prefs.EventTracker.INSTANCE.trackIdiomPopClose();
        assertEquals(List.of("lottery_draw15_click", "idiom_pop_close"), reported);
    }
}
