package com.hfandroidhy.jctctsspeed.jj;

import static org.junit.Assert.assertEquals;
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
        App app = (App) RuntimeEnvironment.getApplication();
        assertTrue(app.getComponent() instanceof MainComponent);
        assertSame(app, AppContextHolder.INSTANCE.getContext());
        List<NavTabBase> visible = NavConfig.NavConfigManager.getInstance().getVisibleTabs();
        // the tabs whose rule shows them: news (800) is on, 4 and 700/1000 are off
        assertTrue(visible.stream().anyMatch(t -> t.getType() == 500));
        assertTrue(visible.stream().noneMatch(t -> t.getType() == 700 || t.getType() == 4));
    }

    @Test
    public void mainScreenShowsTheVisibleTabsAndReportsAClick() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout bar = activity.findViewById(R.id.main_bottom_bar);
        List<NavTabBase> visible = NavConfig.NavConfigManager.getInstance().getVisibleTabs();
        assertEquals(visible.size(), bar.getChildCount());
        assertTrue(bar.getChildAt(0).isSelected());
        View second = bar.getChildAt(1);
        int before = EventStats.INSTANCE.reported.size();
        second.performClick();
        assertTrue(second.isSelected());
        assertEquals(before + 1, EventStats.INSTANCE.reported.size());
    }
}
