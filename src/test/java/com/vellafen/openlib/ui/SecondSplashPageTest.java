/*
 * Checks the awaken flow of SecondSplashPage. Started with adType "awaken" and a secondPath, it
 * shows the game_awaken ad and reports the show. It starts nothing until that ad is closed, then
 * starts SecondSplashPage again with isUnlock set and finishes itself. The ad cache is cleared
 * before each test, so an ad loaded by an earlier test is not reused.
 */
package com.vellafen.openlib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.vimedia.ad.common.ADManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.ad.feature.impl.core.cache.AdCacheHolder;
import app.common.lib.core.EventStats;
import localserver.Await;
import localserver.LocalServers;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SecondSplashPageTest {
    @Before
    public void setUp() throws Exception {
        LocalServers.startAll();
        AdCacheHolder.INSTANCE.getManager().clear();
    }

    @After
    public void tearDown() throws Exception {
        LocalServers.stopAll();
        Await.settle();
    }

    @Test
    public void theAwakenAdShowsThenItsCloseOpensTheSecondPath() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondSplashPage.class)
                .putExtra("adType", "awaken")
                .putExtra("secondPath", "/open/fragment/splash");
        SecondSplashPage page = Robolectric.buildActivity(SecondSplashPage.class, intent).setup().get();
        // Waits until the local ad server has received the show report; the checks below rely on
        // the ad already being displayed.
        Await.until(() -> LocalServers.ads.reports.contains("show game_awaken"));
        assertNotNull(page.getSupportFragmentManager().findFragmentByTag("decodeTagPrefix#game_awaken"));
        assertTrue(LocalServers.ads.reports.contains("show game_awaken"));
        assertTrue(EventStats.INSTANCE.reported.contains("decodeString135"));
        assertNull(shadowOf(page).getNextStartedActivity());

        ADManager.getInstance().closeAD("game_awaken");
        // Idling runs the close callback. The next start is then read from the application's
        // shadow, not from the page's.
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SecondSplashPage.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isUnlock", false));
        assertTrue(page.isFinishing());
    }
}
