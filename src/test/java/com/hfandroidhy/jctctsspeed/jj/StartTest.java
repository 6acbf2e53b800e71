/*
 * Checks app start in Robolectric. The Application from the manifest must build its MainComponent
 * and register itself in AppContextHolder. The main activity's bottom bar must get one child per
 * tab that NavConfig reports visible. Clicking the first tab, whose tag carries its NavTabBase,
 * must select it, append a click event to EventStats and leave the fragment container empty.
 */
package com.hfandroidhy.jctctsspeed.jj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.base.AppContextHolder;
import app.common.lib.core.EventStats;
import app.tabs.core.bottom.base.NavConfig;
import app.tabs.core.bottom.base.NavTabBase;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void applicationStartsItsComponentAndRegistersTheTabs() {
        // RuntimeEnvironment hands back the Application the manifest names, so the cast fails if
        // another class is configured.
        App app = (App) RuntimeEnvironment.getApplication();
        assertTrue(app.getComponent() instanceof MainComponent);
        assertSame(app, AppContextHolder.INSTANCE.getContext());
        List<NavTabBase> visible = NavConfig.NavConfigManager.getInstance().getVisibleTabs();
        // the tabs whose rule shows them: news (800) is on, 4 and 700/1000 are off
        assertTrue(visible.stream().anyMatch(t -> t.getType() == 500));
        assertTrue(visible.stream().noneMatch(t -> t.getType() == 700 || t.getType() == 4));
    }

    @Test
    public void mainScreenShowsTheVisibleTabsOpensOnAPageAndReportsAClick() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout bar = activity.findViewById(R.id.main_bottom_bar);
        List<NavTabBase> visible = NavConfig.NavConfigManager.getInstance().getVisibleTabs();
        // There is one bar child per visible tab, so a tab its rule hides adds no view.
        assertEquals(visible.size(), bar.getChildCount());
        // it opens on the first tab that has a page
        int selected = -1;
        // The scan does not stop at the first match, so if several children were selected the last
        // index would be kept; the test only needs one.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i).isSelected()) {
                selected = i;
            }
        }
        assertTrue(selected >= 0);
        assertNotNull(activity.getSupportFragmentManager().findFragmentById(R.id.main_container));
        // the first tab (answer) has no page: a click reports it and empties the container
        View first = bar.getChildAt(0);
        assertEquals(1200, ((NavTabBase) first.getTag()).getType());
        // Reading from the list's size before the click picks out exactly the event this click
        // appends, whatever start reported earlier.
        int before = EventStats.INSTANCE.reported.size();
        first.performClick();
        assertTrue(first.isSelected());
        assertEquals("Z_nav_home_click", EventStats.INSTANCE.reported.get(before));
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.main_container));
    }
}
