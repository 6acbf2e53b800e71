/*
 * Drives GDT splash and native splash ads through load and open, advancing the clock past each
 * countdown and checking both the callbacks collected in heard and the views left in content.
 * showPreloadedSplash is the shared preamble: it loads, opens and runs a splash to its close, and
 * later tests either check that result or keep it as the earlier instance. The first-launch tests
 * open a splash straight through the splash singletons instead of through load. They then check
 * that the earlier instance gets nothing from it.
 */
package ads.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.FrameLayout;
import android.widget.ImageView;

import com.hfandroidhy.jctctsspeed.jj.R;
import com.qq.e.comm.AdSource;
import com.vimedia.ad.common.ADManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import ad.model.AdContainer;
import ad.model.AdInstance;

@RunWith(RobolectricTestRunner.class)
public class GdtSplashAdsTest extends GdtAdsTestBase {
    /**
     * Leaves the splash fully run: idling 6000 ms goes past the countdown, so by return the
     * instance has been shown and closed and its listener calls are already in heard.
     */
    private AdInstance showPreloadedSplash() {
        AdInstance inst = load("gdt", "splash", "s1");
        assertEquals(AdInstance.STATUS_LOADED, inst.getStatus());
        open(inst);
        assertNotNull(findText(content, "GDT 广告 s1"));
        idle(6000);
        return inst;
    }

    @Test
    public void preloadedSplashShowsAndClosesAfterItsCountdown() {
        showPreloadedSplash();
        assertEquals(List.of("loaded", "show", "opened", "closed"), heard);
        assertNull(content.findViewById(R.id.splash_container));
    }

    @Test
    public void splashWithoutAdFailsTheLoad() {
        // Setting the no-ad code before the load makes this load end with loadFail alone, never
        // reaching loaded.
        AdSource.noAdCode = 5004;
        AdInstance inst = load("gdt", "splash", "s1");
        assertEquals(AdInstance.STATUS_FAILED, inst.getStatus());
        assertEquals(List.of("loadFail"), heard);
    }

    @Test
    public void firstLaunchSplashFetchesItsCodeAndNoLongerReportsToAnEarlierInstance() {
        AdInstance earlier = showPreloadedSplash();
        // Clearing heard here means anything added later comes from the first-launch splash, not
        // from the earlier one.
        heard.clear();
        GdtSplashAd.getInstance().openSplash("app1", "c1", "{}");
        idle(300);
        assertNotNull(content.findViewById(R.id.skip_view));
        // The click goes to the first-launch splash; the earlier instance's clickCount must stay
        // 0, showing the shared splash singleton no longer reports to it.
        findText(content, "GDT 广告 c1").performClick();
        idle(6000);
        assertNull(content.findViewById(R.id.skip_view));
        assertEquals(0, earlier.clickCount);
    }

    @Test
    public void nativeSplashShowsTheAdPictureUntilTheCountdownEnds() {
        AdInstance inst = load("gdtNative", "splash", "n1");
        assertEquals(AdInstance.STATUS_LOADED, inst.getStatus());
        open(inst);
        ImageView picture = content.findViewById(R.id.img_vertical_big);
        assertNotNull(picture.getDrawable());
        idle(6000);
        assertNull(content.findViewById(R.id.countDownView));
        assertEquals(List.of("loaded", "show", "opened", "closed"), heard);
    }

    @Test
    public void aSecondNativeSplashIsRefusedAndTheFirstStillCloses() {
        AdInstance first = load("gdtNative", "splash", "n1");
        AdInstance second = load("gdtNative", "splash", "n3");
        open(first);
        // The second native splash is opened while the first still counts down: it is FINISHED at
        // once, and the first still reaches FINISHED when its countdown ends.
        open(second);
        assertEquals(AdInstance.STATUS_FINISHED, second.getStatus());
        idle(6000);
        assertEquals(AdInstance.STATUS_FINISHED, first.getStatus());
        assertNull(content.findViewById(R.id.countDownView));
    }

    @Test
    public void firstLaunchNativeSplashLoadsRendersAndCloses() {
        GdtNativeSplashAd.getInstance().openFirstSplash("n2", "app1", "");
        idle(300);
        ImageView picture = content.findViewById(R.id.img_vertical_big);
        assertNotNull(picture.getDrawable());
        idle(6000);
        assertNull(content.findViewById(R.id.countDownView));

        // the next splash, skipped before it is seen, is no open
        AdInstance inst = load("gdtNative", "splash", "n1");
        // Opened with a fresh FrameLayout container and skipped through countDownView before it
        // reports opened, this splash gets only openFail after loaded.
        ADManager.getInstance().openAd(inst, new AdContainer(activity, new FrameLayout(activity)));
        idle(300);
        GdtNativeSplashAd.getInstance().countDownView.performClick();
        assertEquals(List.of("loaded", "openFail"), heard.subList(0, 2));
        assertFalse(heard.contains("opened"));
    }
}
