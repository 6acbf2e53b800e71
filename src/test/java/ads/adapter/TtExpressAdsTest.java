/*
 * Checks TT ads of each type used here (plaque, splash, banner, msg, video and plaqueVideo), all
 * loaded and opened through ADManager under the agent headline. Each is judged by the order of the
 * callback names in heard and by the views, dialogs, toasts and track events it leaves. The first
 * test shows that starting the SDK hangs on the appid param. Splash and video tests move the clock
 * with idleFor to get past their timers, and dialog ads are closed or skipped by finding their
 * buttons by text.
 */
package ads.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.vimedia.ad.common.ADManager;
import com.vimedia.ad.common.HeardListener;
import com.vimedia.track.TrackManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;

import ad.model.AdContainer;
import ad.model.AdInstance;
import ads.core.resource.values.AppResources;

/** The TT SDK start and the TT express, splash and video ads, each loaded and opened through the mediation. */
@RunWith(RobolectricTestRunner.class)
public class TtExpressAdsTest extends TtAdsTestBase {

    @Test
    public void aLoadStartsTheTtSdkWithTheSourceAppIdAndWithoutOneTheLoadFails() {
        // This map has no appid, so the SDK is not initialised and the load reports loadFail.
        HashMap<String, String> p = new HashMap<>();
        p.put("agent", "headline");
        p.put("type", "plaque");
        p.put("code", "901");
        ADManager.getInstance().loadAd(p, listener);
        idle();
        assertFalse(TTAdSdk.isInitSuccess());
        assertEquals(List.of("loadFail"), heard);

        heard.clear();
        // The helper's load adds appid 5001, which then shows up as the app id in the SDK config.
        load("headline", "plaque", "901");
        assertEquals("5001", TTAdSdk.getConfig().getAppId());
        assertEquals(List.of("loaded"), heard);
    }

    @Test
    public void expressSplashShowsInTheContainerAndClosesWhenItsTimeIsOver() {
        AdInstance inst = load("headline", "splash", "887");
        open(inst);
        View layout = content().findViewById(AppResources.IdRes.headline_splash_layout);
        assertTrue(layout.isAttachedToWindow());
        assertEquals(List.of("loaded", "show"), heard);

        // 5000 ms of clock is enough for the splash to report opened and closed and to leave the
        // view tree.
        idleFor(5000);
        assertEquals(List.of("loaded", "show", "opened", "closed"), heard);
        assertNull(layout.getParent());

        // The next splash, shown before the first one's 6 s close guard runs out, stays up.
        open(load("headline", "splash", "887"));
        idleFor(1500);
        assertTrue(content().findViewById(AppResources.IdRes.headline_splash_layout).isAttachedToWindow());
    }

    @Test
    public void firstLaunchSplashAfterAShownSplashReportsBySlotNotToTheOldInstance() {
        open(load("headline", "splash", "887"));
        idleFor(6000);
        heard.clear();
        // Clearing both heard and the tracked events means the later checks see only what the
        // first-launch splash produces.
        TrackManager.getInstance().events.clear();

        // openSplash takes agent, code and appid directly, with no AdInstance and no listener, so
        // this splash shows up as a dnwx_ad track event while heard must stay empty.
        assertTrue(ADManager.getInstance().openSplash("headline", "887", "5001", ""));
        idle();
        assertNotNull(content().findViewById(AppResources.IdRes.headline_splash_layout));
        assertTrue(TrackManager.getInstance().events.stream().anyMatch(e -> e.id.equals("dnwx_ad")));
        idleFor(5000);
        assertNull(content().findViewById(AppResources.IdRes.headline_splash_layout));
        assertTrue(heard.isEmpty());
    }

    @Test
    public void expressInterstitialShowsInADialogAndSucceedsWhenClosed() {
        AdInstance inst = load("headline", "plaque", "902");
        open(inst);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(List.of("loaded", "show"), heard);

        // The interstitial reports opened only when its dialog is closed: show comes first, and
        // opened and closed follow the Close click.
        find(dialog.getWindow().getDecorView(), null, "Close").performClick();
        idle();
        assertEquals(List.of("loaded", "show", "opened", "closed"), heard);
    }

    @Test
    public void expressBannerIsAttachedUnderItsIdAndRemovedOnClose() {
        AdInstance inst = load("headline", "banner", "903");
        open(inst);
        View banner = content().findViewById(AppResources.IdRes.dn_id_banner);
        assertTrue(banner.isAttachedToWindow());
        // For a banner, opened comes before show, the reverse of the splash and interstitial
        // order.
        assertEquals(List.of("loaded", "opened", "show"), heard);

        // closeAd detaches the banner at once, with no looper idle, and closed is the last
        // callback.
        ADManager.getInstance().closeAd(inst);
        assertNull(banner.getParent());
        assertEquals("closed", heard.get(heard.size() - 1));
    }

    @Test
    public void expressMessageOpensWithoutPositionParamsAndANoFillFailsItsLoad() {
        AdInstance inst = load("headline", "msg", "904");
        open(inst);
        View frame = content().findViewById(AppResources.IdRes.fl_ad_container);
        assertTrue(frame.isAttachedToWindow());
        assertEquals(List.of("loaded", "opened", "show"), heard);
        ADManager.getInstance().closeAd(inst);
        assertFalse(frame.isAttachedToWindow());

        heard.clear();
        // A load with an empty code gets no fill and ends in loadFail alone.
        load("headline", "msg", "");
        assertEquals(List.of("loadFail"), heard);
    }

    @Test
    public void expressMessageOpensFromItsLoadSuccess() {
        // Opens from inside onLoadSuccess, so loading, opening and showing all finish within the
        // single idle that load runs.
        HeardListener opening = new HeardListener() {
            @Override
            public void onLoadSuccess(AdInstance instance) {
                super.onLoadSuccess(instance);
                ADManager.getInstance().openAd(instance, new AdContainer(activity, null));
            }
        };
        load("headline", "msg", "904", opening);
        assertTrue(content().findViewById(AppResources.IdRes.fl_ad_container).isAttachedToWindow());
        assertEquals(List.of("loaded", "opened", "show"), opening.heard);
    }

    @Test
    public void rewardVideoPlayedToItsEndRewardsAndSucceeds() {
        AdInstance inst = load("headline", "video", "905");
        idleFor(2000);
        // An open with a null container fails at once with openFail, yet the instance can still be
        // opened, as the next open shows.
        ADManager.getInstance().openAd(inst, null);
        assertEquals(List.of("loaded", "openFail"), heard);
        heard.clear();
        open(inst);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(TrackManager.getInstance().events.stream().anyMatch(e -> e.id.equals("ad_reward_show")));
        // After 5 s of playback, Close counts as a full view: reward comes before opened and
        // closed, and ad_reward_show was tracked when the video opened.
        idleFor(5000);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), null, "Close").performClick();
        idle();
        assertEquals(List.of("show", "reward", "opened", "closed"), heard);
    }

    @Test
    public void rewardVideoSkippedGivesNoRewardAndFails() {
        AdInstance inst = load("headline", "video", "906");
        idleFor(2000);
        open(inst);
        // Skip ends the video without reward: the last two callbacks are openFail then closed, and
        // the skip toast is shown.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), null, "Skip").performClick();
        idle();
        assertFalse(heard.contains("reward") || heard.contains("opened"));
        assertEquals(List.of("openFail", "closed"), heard.subList(heard.size() - 2, heard.size()));
        assertEquals("视频跳过没有奖励哦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fullScreenVideoPlaysClicksAndSucceedsWhenClosed() {
        AdInstance inst = load("headline", "plaqueVideo", "907");
        // The first open, with a null container, fails; the second plays. Clicking Open records
        // clicked and shows the download toast before Close brings opened and closed.
        ADManager.getInstance().openAd(inst, null);
        open(inst);
        View decor = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        find(decor, null, "Open").performClick();
        assertEquals("开始下载...", ShadowToast.getTextOfLatestToast());
        idleFor(5000);
        find(decor, null, "Close").performClick();
        idle();
        assertEquals(List.of("loaded", "openFail", "show", "clicked", "opened", "closed"), heard);
    }
}
