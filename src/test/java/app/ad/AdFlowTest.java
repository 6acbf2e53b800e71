/*
 * Drives ad requests end to end under Robolectric. Each test starts the local servers and then
 * empties the shared AdCacheHolder manager, so the first request for a position always goes out to
 * the service. The first test mounts PlaqueAdFragment in an AdDelegate activity and follows
 * exposure, click and close through an AdEventListener. The second calls AdManager.showAd directly
 * and watches its result codes follow the activity lifecycle. The third drives CachedAdLoader
 * instances that wait on one position. Await.until polls for work that finishes off the main
 * thread, and ShadowLooper runs what was posted to the main looper.
 */
package app.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ads.sdk.core.session.api.AdContainerView;
import com.adkit.core.show.manager.result.model.AdEventListener;
import com.appkit.core.app.base.ui.AdDelegate;
import com.tz.gg.core.stats.flow.AdStatsReporter;
import com.vimedia.ad.common.ADManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ad.plaque.ui.PlaqueAdFragment;
import ad.render.nativeview.TipNativeAdRenderer;
import app.ad.base.common.model.entity.ad.AdData;
import app.ad.base.common.model.entity.ad.AdResultData;
import app.ad.common.AdStatus;
import app.ad.core.data.result.model.entity.AdResultCode;
import app.ad.feature.impl.core.cache.AdCacheHolder;
import app.ad.feature.impl.core.manager.AdManager;
import app.ad.item.base.CachedAdLoader;
import app.common.lib.core.EventStats;
import com.hfandroidhy.jctctsspeed.jj.R;
import localserver.Await;
import localserver.LocalServers;

/** An ad asked for by a page goes through the app's ad manager and the mediation to the agent and the ad service, and back. */
@RunWith(RobolectricTestRunner.class)
public class AdFlowTest {
    /**
     * Listener events in arrival order. Only the first test fills it, and JUnit builds a fresh
     * instance per test, so it always starts empty.
     */
    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        LocalServers.startAll();
        // Clearing after the servers start means no test can be served from an ad cached by an
        // earlier one.
        AdCacheHolder.INSTANCE.getManager().clear();
    }

    @After
    public void tearDown() throws Exception {
        LocalServers.stopAll();
        // Settling comes before the final clear, so anything cached while pending work was
        // finishing is still removed.
        Await.settle();
        AdCacheHolder.INSTANCE.getManager().clear();
    }

    @Test
    public void thePlaquePageShowsTheNativeAdAndForwardsExposureClickAndClose() throws Exception {
        // setup() takes the activity through create, start and resume, so the fragment added below
        // runs its full start at once.
        AdDelegate activity = Robolectric.buildActivity(AdDelegate.class).setup().get();
        AdEventListener listener = new AdEventListener() {
            public void onExposed() { heard.add("exposed"); }
            public void onClick() { heard.add("click"); }
            public void onError() { heard.add("error"); }
            public void onClose() { heard.add("close"); }
        };
        // The listener is handed to the page, and this is the path by which exposure, click and
        // close from the mediation reach heard.
        PlaqueAdFragment page = PlaqueAdFragment.Companion.newInstance("plaque",
                new AdStatsReporter(Collections.emptyMap()), listener);
        // commitNow attaches the fragment synchronously, so the page's stats event can be checked
        // on the very next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        assertTrue(EventStats.INSTANCE.reported.contains("plaqueEventName"));

        // Advances one second of main-looper time, so posted load and render work can move before
        // the poll starts.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // the ad shown with its served title and reported to the service, and the next one loaded for the position
        Await.until(() -> AdCacheHolder.INSTANCE.getManager().contains("plaque")
                && LocalServers.ads.reports.contains("show plaque"));
        FrameLayout adLayout = page.requireView().findViewById(R.id.ad_layout);
        // The title text comes from the ad the local service served for the plaque position.
        assertEquals("广告 plaque 1", ((TextView) adLayout.findViewById(R.id.ad_title_tv)).getText().toString());
        assertTrue(LocalServers.ads.reports.contains("show plaque"));
        // At this point there must be exactly one exposure and no error.
        assertEquals(List.of("exposed"), heard);

        View tapped = adLayout.findViewById(R.id.ad_title_tv);
        while (!tapped.isClickable()) {
            tapped = (View) tapped.getParent(); // a tap on the title goes to the card that takes clicks
        }
        tapped.performClick();
        ShadowLooper.idleMainLooper();
        // The close is sent through the mediation's ADManager by position name rather than through
        // the page, and it must still reach the listener.
        ADManager.getInstance().closeAD("plaque");
        ShadowLooper.idleMainLooper();
        // Order matters: exposure, then click, then close, each heard once.
        assertEquals(List.of("exposed", "click", "close"), heard);
        // Closing the ad also finishes the hosting activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSessionLoadsOnCreateRendersOnResumeAndEndsWithAnErrorOnDestroy() throws Exception {
        // create() only: the activity has not started, so the ad can load but cannot render yet.
        ActivityController<AdDelegate> controller = Robolectric.buildActivity(AdDelegate.class).create();
        FrameLayout frame = new FrameLayout(controller.get());
        controller.get().setContentView(frame);
        List<AdResultCode> codes = new ArrayList<>();
        // Collects every result code the show reports, both the success and the later error.
        AdManager.instance().showAd("plaque", new AdContainerView(frame), controller.get(),
                new TipNativeAdRenderer(), result -> codes.add(result.getCode()));
        Await.until(() -> AdCacheHolder.INSTANCE.getManager().contains("plaque"));
        // The ad is cached, yet nothing is attached to the frame while the activity is not
        // resumed.
        assertEquals(0, frame.getChildCount());

        // Resuming is what makes the session render the cached ad into the frame as one child and
        // report SHOW_SUCCESS once.
        controller.start().resume();
        ShadowLooper.idleMainLooper();
        assertEquals(1, frame.getChildCount());
        assertEquals(List.of(AdResultCode.SHOW_SUCCESS), codes);

        controller.pause().stop().destroy();
        // Destroying the activity ends the session and appends ERROR after the success, with no
        // looper idle needed.
        assertEquals(List.of(AdResultCode.SHOW_SUCCESS, AdResultCode.ERROR), codes);
    }

    @Test
    public void eachWaitingLoaderGetsAnAdOnceAndAnErrorWithoutOne() throws Exception {
        // Status and description are concatenated, so a success with an empty description shows as
        // just the status name, as in "LOAD_SUCCESS".
        List<String> results = new ArrayList<>();
        CachedAdLoader loader = new CachedAdLoader(new AdResultData("s1", "plaque"), new AdData("plaque"),
                (status, desc) -> results.add(status + desc));
        CachedAdLoader other = new CachedAdLoader(new AdResultData("s4", "plaque"), new AdData("plaque"),
                (status, desc) -> results.add(status + desc));
        // Both loaders wait on the same position, and the poll waits until each has had its first
        // result.
        loader.load();
        other.load();
        Await.until(() -> results.size() == 2);
        // A second LOAD_SUCCESS dispatched by hand to a loader that already had one is not
        // delivered again, so the list stays at two entries.
        loader.dispatchAdStatus(AdStatus.LOAD_SUCCESS, "");
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("LOAD_SUCCESS", "LOAD_SUCCESS"), results);
        assertNotNull(other.getAdItem());
        // Each waiting loader gets its own ad item instance, not a shared one, even though both
        // asked for the same position.
        assertTrue(loader.getAdItem().instance != other.getAdItem().instance);
        results.clear();

        CachedAdLoader empty = new CachedAdLoader(new AdResultData("s2", "plaque"), new AdData("plaque"),
                (status, desc) -> results.add(status + desc));
        // With the first loader unregistered and the cache emptied, nothing is left for the
        // position.
        AdManager.instance().unregister(loader);
        AdCacheHolder.INSTANCE.getManager().clear();
        // fetchAd returns false and reports ERROR with its description at once, with no looper
        // idle needed.
        assertFalse(empty.fetchAd());
        assertEquals("ERROR获取缓存失败", results.get(0));

        CachedAdLoader nowhere = new CachedAdLoader(new AdResultData("s3", "nowhere"), new AdData("nowhere"),
                (status, desc) -> results.add(status + desc));
        nowhere.load();
        ShadowLooper.idleMainLooper();
        // A position the service does not know fails the load with LOAD_FAILED followed by a
        // description naming that position.
        assertEquals("LOAD_FAILEDno ad position nowhere", results.get(1));
        // Nothing else arrives: the error and the load failure are the only two entries.
        assertEquals(2, results.size());
    }
}
