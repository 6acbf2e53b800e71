/*
 * Robolectric tests of PlatformManager's startup path. The test application's attachBaseContext
 * and onCreate have already run through it by the time a test starts. Progress is counted from
 * TrackManager's recorded "app_start" events by their "step" parameter: "0" for each attach and
 * "1" for each create. The second test toggles PlatformConfig to show what initSdk does with its
 * second flag off and with it on.
 */
package app.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.vimedia.track.TrackManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import ad.model.AppHolder;
import app.ad.config.helper.ConfigHelper;
import app.common.lib.core.ChannelConfig;
import runtime.context.ContextHolder;
import sdk.wrapper.SdkBridge;

@RunWith(RobolectricTestRunner.class)
public class PlatformStartTest {
    private final PlatformManager platform = PlatformManager.Companion.getInstance();

    @After
    public void restore() {
        // Both flags go back to true for the other tests, and the channel is cleared because these
        // tests overwrite it.
        platform.setConfig(new PlatformManager.PlatformConfig(true, true));
        ChannelConfig.INSTANCE.channel = "";
    }

    /**
     * Counts recorded "app_start" events whose step parameter equals step. The event list only
     * grows, so callers compare counts taken before and after a call.
     */
    private static long startSteps(String step) {
        return TrackManager.getInstance().events.stream()
                .filter(e -> e.id.equals("app_start") && step.equals(e.params.get("step"))).count();
    }

    @Test
    public void theProgramStartAttachesTheSdkAndInitApplicationRunsOnce() {
        Application app = RuntimeEnvironment.getApplication();
        // attachBaseContext reached the SDK with this app's base context, onCreate its init
        assertSame(app.getBaseContext(), ContextHolder.getContext());
        assertSame(app, AppHolder.getInstance().getApplication());
        assertTrue(SdkBridge.isInitialized());

        long created = startSteps("1");
        // Creation already ran this, so a second call adds no step "1" event.
        platform.initApplication(app);
        assertEquals(created, startSteps("1"));

        long attached = startSteps("0");
        // Every attachBase call records one more step "0" event.
        platform.attachBase(app, app.getBaseContext());
        assertEquals(attached + 1, startSteps("0"));
    }

    @Test
    public void initSdkCachesTheChannelOnlyWhenInitRunsAndTheConfigLoadReachesConfigHelper() {
        Application app = RuntimeEnvironment.getApplication();
        // The SDK flag, both config-loaded flags and the channel are reset, so the asserts see
        // only what initSdk itself sets.
        SdkBridge.initialized = false;
        ConfigHelper.INSTANCE.setAdConfigLoaded(null);
        ConfigHelper.INSTANCE.setMmConfigLoaded(null);
        ChannelConfig.INSTANCE.channel = "adt-old";

        platform.setConfig(new PlatformManager.PlatformConfig(true, false));
        // With the second flag false, initSdk leaves the stale channel, the SDK and the config
        // flags untouched, even after the looper runs.
        platform.initSdk(app);
        ShadowLooper.idleMainLooper();
        assertEquals("adt-old", ChannelConfig.INSTANCE.channel);
        assertFalse(SdkBridge.isInitialized());
        assertEquals(null, ConfigHelper.INSTANCE.getAdConfigLoaded());

        platform.setConfig(new PlatformManager.PlatformConfig(true, true));
        platform.initSdk(app);
        // The channel is replaced before any idle, but the loaded flags only turn TRUE after the
        // posted work runs.
        assertEquals("", ChannelConfig.INSTANCE.channel);
        ShadowLooper.idleMainLooper();
        assertEquals(Boolean.TRUE, ConfigHelper.INSTANCE.getAdConfigLoaded());
        assertEquals(Boolean.TRUE, ConfigHelper.INSTANCE.getMmConfigLoaded());
    }
}
