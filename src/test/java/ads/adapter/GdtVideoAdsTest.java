/*
 * Robolectric tests of the GDT reward and full-screen video adapters, run through the shared load
 * and open helpers. They check three things: reward is reported only after the video has run 6000
 * ms of looper time; a second load of the same code stays in the requesting state until the first
 * video closes; and RewardVideoAgent.handleClosed settles a close by the reward state stored for
 * that code.
 */
package ads.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.qq.e.comm.AdSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import ad.model.AdInstance;

@RunWith(RobolectricTestRunner.class)
public class GdtVideoAdsTest extends GdtAdsTestBase {
    @Test
    public void rewardVideoRewardsOnlyAWatchedVideo() {
        AdInstance watched = load("gdt", "video", "v1");
        open(watched);
        assertNotNull(findText(content, "GDT 广告 v1"));
        // Advancing 6000 ms lets the video finish before the close tap, and that is what puts
        // reward before opened in the events.
        idle(6000);
        tap("关闭");
        assertEquals(List.of("loaded", "show", "reward", "opened", "closed"), heard);

        heard.clear();
        AdInstance skipped = load("gdt", "video", "v1");
        open(skipped);
        // Closing right after opening, with no idle in between, leaves the video unfinished:
        // openFail replaces reward and opened, and a toast says that no reward is given.
        tap("关闭");
        assertNull(findText(content, "GDT 广告 v1"));
        assertEquals(List.of("loaded", "show", "openFail", "closed"), heard);
        assertEquals("视频未播放完成,不能获取奖励", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSecondRequestForTheSameCodeWaitsUntilTheFirstVideoCloses() {
        AdInstance first = load("gdt", "video", "v2");
        AdInstance second = load("gdt", "video", "v2");
        // The second load of v2 does not complete while the first is still unshown; it reaches
        // loaded only after the first video closes.
        assertEquals(AdInstance.STATUS_REQUESTING, second.getStatus());
        open(first);
        tap("关闭");
        assertEquals(AdInstance.STATUS_LOADED, second.getStatus());
    }

    @Test
    public void rewardVideoWithoutAdFailsTheLoad() {
        AdSource.noAdCode = 5004;
        assertEquals(AdInstance.STATUS_FAILED, load("gdt", "video", "v3").getStatus());
    }

    @Test
    public void fullScreenVideoShowsAndClosesFromItsCloseControl() {
        AdInstance inst = load("gdt", "plaqueVideo", "f1");
        open(inst);
        assertNotNull(findText(content, "GDT 广告 f1"));
        tap("关闭");
        assertNull(findText(content, "GDT 广告 f1"));
        assertEquals(List.of("loaded", "show", "opened", "closed"), heard);
    }

    @Test
    public void rewardCloseSettlesByTheRewardStateOfTheCode() {
        RewardVideoAgent agent = new RewardVideoAgent();
        AdInstance inst = load("gdt", "video", "v4");
        // No RewardStatus is stored for v4, so the close settles as openFail then closed; no show
        // is heard because the agent is called directly, without an open.
        agent.handleClosed(inst);
        assertEquals(List.of("loaded", "openFail", "closed"), heard);

        heard.clear();
        // Storing a rewarded status under v5 before the close turns the same call into opened then
        // closed.
        RewardVideoAgent.RewardStatus status = new RewardVideoAgent.RewardStatus();
        status.rewarded = true;
        agent.rewardStates.put("v5", status);
        agent.handleClosed(load("gdt", "video", "v5"));
        assertEquals(List.of("loaded", "opened", "closed"), heard);
    }
}
