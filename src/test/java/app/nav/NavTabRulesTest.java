/*
 * Robolectric tests of the bottom navigation tabs' visibility and routing rules, driven through
 * shared singletons: NavConfigManager's values, TabSettings' stored tab entries, BlockInfo's block
 * detail and ChannelConfig's channel. Each test changes these singletons directly, and @After puts
 * them back. Later tests therefore start with no block, an empty channel and no stored tabs.
 */
package app.nav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.common.lib.core.ChannelConfig;
import app.common.lib.core.EventStats;
import app.common.lib.router.tab.config.TabSettings;
import app.nav.item.CleanTab;
import app.nav.item.NewsNavItem;
import app.nav.item.NewsTab;
import app.nav.item.VideoNavItem;
import app.nav.item.WifiNavItem;
import app.platform.sdk.control.cloud.info.BlockInfo;
import app.tabs.core.bottom.base.NavConfig;

@RunWith(RobolectricTestRunner.class)
public class NavTabRulesTest {
    private final NavConfig.NavConfigManager config = NavConfig.NavConfigManager.getInstance();

    @After
    public void reset() {
        // Both configurations the tests touch are set back to zeros. Without this, a hidden tab
        // would carry over into later tests.
        config.configure(300, 0, 0);
        config.configure(100, 0, 0);
        BlockInfo.INSTANCE.blockDetail = null;
        ChannelConfig.INSTANCE.channel = "";
        TabSettings.putTab("3", null);
        TabSettings.putTab("4", null);
    }

    @Test
    public void cleanTabIsHiddenForThemesFourToEight() {
        // Themes 4 and 8 are the ends of the hidden range, and 3, just below it, shows the tab
        // again.
        config.configure(300, 0, 4);
        assertFalse(new CleanTab().isVisible());
        config.configure(300, 0, 8);
        assertFalse(new CleanTab().isVisible());
        config.configure(300, 0, 3);
        assertTrue(new CleanTab().isVisible());
    }

    @Test
    public void wifiTabIsHiddenForItsNodeTypes() {
        // Node type 12 hides the wifi tab, while 10 keeps it.
        config.configure(100, 12, 0);
        assertFalse(new WifiNavItem().isVisible());
        config.configure(100, 10, 0);
        assertTrue(new WifiNavItem().isVisible());
    }

    @Test
    public void contentTabsRouteOnlyWhenEnabledAndNotBlocked() {
        // With no stored entry for tab "4" there is no route, and storing even an empty JSON
        // object enables it.
        assertNull(new NewsTab().createRoute());
        TabSettings.putTab("4", "{}");
        assertEquals("/quavilor/fragment/news", new NewsTab().createRoute().getPath());
        // The same stored entry lets NewsNavItem route too, to a different path than NewsTab.
        assertEquals("/open/tab/news", new NewsNavItem().createRoute().getPath());
        assertNull(new VideoNavItem().createRoute());
        TabSettings.putTab("3", "{}");
        assertEquals("/open/tab/video", new VideoNavItem().createRoute().getPath());

        BlockInfo.INSTANCE.blockDetail = "risk";
        // The size is read first, so the check below looks at the event this call reports rather
        // than an earlier one.
        int before = EventStats.INSTANCE.reported.size();
        assertNull(new NewsTab().createRoute());
        // A set block detail refuses the route and reports "tab_block_13".
        assertEquals("tab_block_13", EventStats.INSTANCE.reported.get(before));

        BlockInfo.INSTANCE.blockDetail = null;
        // With channel "adt01", NewsNavItem is hidden and gives no route, while NewsTab stays
        // visible.
        ChannelConfig.INSTANCE.channel = "adt01";
        assertNull(new NewsNavItem().createRoute());
        assertTrue(new NewsTab().isVisible());
        assertFalse(new NewsNavItem().isVisible());
    }
}
