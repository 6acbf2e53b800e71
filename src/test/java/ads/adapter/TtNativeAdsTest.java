/*
 * Robolectric tests of the TT self-rendered ads under the two agents headlineNative and
 * headlineFeed. The tests share helpers, so both agents are held to the same interstitial and
 * splash flow. Views are located by their ads.core view classes with TtAdsTestBase.find, clicked,
 * and closed through a control described as close. The heard sequence is compared after each step.
 * Splash tests wait with until, because loading and showing complete from worker threads, and then
 * advance the looper by the TTCountDownView length.
 */
package ads.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.libAD.HeadlineNativeAD.TTCountDownView;
import com.vimedia.ad.common.ADManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import ad.model.AdContainer;
import ad.model.AdInstance;
import ads.core.ad.nat.BannerAdView;
import ads.core.ad.nat.NativeAdView;
import ads.core.ad.nat.PlaqueView;

/** The TT self-rendered (native and feed) ads, each loaded and opened through the mediation. */
@RunWith(RobolectricTestRunner.class)
public class TtNativeAdsTest extends TtAdsTestBase {

    /**
     * Clicks the first view under root whose description or text is close, idles, and requires
     * closed to be the last event; the earlier events are not checked here.
     */
    private void closesByItsControl(View root) {
        find(root, null, "close").performClick();
        idle();
        assertEquals("closed", heard.get(heard.size() - 1));
    }

    private void interstitialShowsClicksAndSucceedsOnClose(String agent) {
        AdInstance inst = load(agent, "plaque", "801");
        open(inst);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The interstitial is inside the dialog's decor view, so the PlaqueView is searched for
        // there rather than under content.
        View plaque = find(dialog.getWindow().getDecorView(), PlaqueView.class, null);
        assertTrue(plaque.isAttachedToWindow());
        plaque.performClick();
        closesByItsControl(plaque);
        assertEquals(List.of("loaded", "show", "clicked", "opened", "closed"), heard);
    }

    @Test
    public void nativeInterstitialShowsClicksAndSucceedsOnClose() {
        interstitialShowsClicksAndSucceedsOnClose("headlineNative");
    }

    @Test
    public void feedInterstitialShowsClicksAndSucceedsOnClose() {
        interstitialShowsClicksAndSucceedsOnClose("headlineFeed");
    }

    @Test
    public void nativeBannerIsAttachedAndItsCloseRemovesIt() {
        open(load("headlineNative", "banner", "802"));
        View banner = find(content(), BannerAdView.class, null);
        assertTrue(banner.isAttachedToWindow());
        // The native banner has reported only loaded and opened at this point, with no show,
        // whereas the feed banner below also reports show.
        assertEquals(List.of("loaded", "opened"), heard);
        closesByItsControl(banner);
        assertFalse(banner.isAttachedToWindow());
    }

    @Test
    public void feedBannerIsAttachedShownAndItsCloseRemovesIt() {
        open(load("headlineFeed", "banner", "803"));
        View banner = find(content(), BannerAdView.class, null);
        assertTrue(banner.isAttachedToWindow());
        assertEquals(List.of("loaded", "opened", "show"), heard);
        closesByItsControl(banner);
        assertFalse(banner.isAttachedToWindow());
    }

    @Test
    public void feedMessageShowsClicksAndClosesAndANoFillFailsItsLoad() {
        open(load("headlineFeed", "msg", "804"));
        View message = find(content(), NativeAdView.class, null);
        assertTrue(message.isAttachedToWindow());
        message.performClick();
        closesByItsControl(message);
        // Here opened comes before show, and the click falls between show and closed.
        assertEquals(List.of("loaded", "opened", "show", "clicked", "closed"), heard);
        assertFalse(message.isAttachedToWindow());

        heard.clear();
        load("headlineFeed", "msg", "");
        assertEquals(List.of("loadFail"), heard);
    }

    private void splashShowsAndSucceedsWhenItsCountdownEnds(AdInstance inst) throws InterruptedException {
        // Loading completes off the main thread, so the helper polls until loaded is heard before
        // opening, and polls again until show.
        until(() -> heard.contains("loaded"));
        ADManager.getInstance().openAd(inst, new AdContainer(activity, null));
        until(() -> heard.contains("show"));
        View countDown = find(content(), TTCountDownView.class, null);
        assertTrue(countDown.isAttachedToWindow());
        // Advances one full countdown of SECONDS times 1000 ms plus 100 ms, so the countdown's
        // last tick has run before the checks.
        idleFor(TTCountDownView.SECONDS * 1000 + 100);
        assertEquals(List.of("loaded", "show", "opened", "closed"), heard);
        assertFalse(countDown.isAttachedToWindow());
    }

    @Test
    public void nativeSplashShowsItsPictureAndSucceedsWhenItsCountdownEnds() throws InterruptedException {
        splashShowsAndSucceedsWhenItsCountdownEnds(load("headlineNative", "splash", "805"));
    }

    @Test
    public void feedSplashShowsItsPictureAndSucceedsWhenItsCountdownEnds() throws InterruptedException {
        splashShowsAndSucceedsWhenItsCountdownEnds(load("headlineFeed", "splash", "806"));
    }

    @Test
    public void firstLaunchNativeSplashStartsTheSdkShowsAndEndsAndWithoutAnAppIdCloses() throws InterruptedException {
        // The first launch passes appid 5002, which must become the SDK config's app id; this is
        // distinct from the 5001 that the load helper uses.
        assertTrue(ADManager.getInstance().openSplash("headlineNative", "807", "5002", ""));
        assertEquals("5002", TTAdSdk.getConfig().getAppId());
        View countDown = find(content(), TTCountDownView.class, null);
        // The countdown view is attached before it becomes visible, so the test polls for
        // visibility before starting the timed countdown.
        until(() -> countDown.getVisibility() == View.VISIBLE);
        idleFor(TTCountDownView.SECONDS * 1000 + 100);
        assertNull(find(content(), TTCountDownView.class, null));

        // With an empty appid no splash appears and no countdown view remains.
        ADManager.getInstance().openSplash("headlineNative", "807", "", "");
        assertNull(find(content(), TTCountDownView.class, null));
    }
}
