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

import app.ad.TestAds;
import app.common.lib.core.EventStats;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SecondSplashPageTest {
    @Before
    public void setUp() {
        TestAds.install();
    }

    @After
    public void tearDown() {
        TestAds.restore();
    }

    @Test
    public void theAwakenAdShowsThenItsCloseOpensTheSecondPath() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondSplashPage.class)
                .putExtra("adType", "awaken")
                .putExtra("secondPath", "/open/fragment/splash");
        SecondSplashPage page = Robolectric.buildActivity(SecondSplashPage.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertNotNull(page.getSupportFragmentManager().findFragmentByTag("decodeTagPrefix#game_awaken"));
        assertNotNull(TestAds.opened);
        assertTrue(EventStats.INSTANCE.reported.contains("decodeString135"));
        assertNull(shadowOf(page).getNextStartedActivity());

        ADManager.getInstance().closeAD("game_awaken");
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SecondSplashPage.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isUnlock", false));
        assertTrue(page.isFinishing());
    }
}
