/*
 * Builds the bottom bar from NavConfigManager's visible tabs, with one equal-width icon per tab in
 * list order, and swaps pages inside main_container. selectTab is the single path for both the
 * first page and clicks. It resolves the tab's page, moves the selected state to the tab's icon,
 * and replaces or clears the container.
 */
package com.hfandroidhy.jctctsspeed.jj;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import java.util.List;

import app.base.BaseActivity;
import app.tabs.core.bottom.base.NavConfig;
import app.tabs.core.bottom.base.NavTabBase;
import router.core.api.route.FragmentRoute;

/** The main screen: a page container over a bottom bar of the visible registered tabs. */
public class MainActivity extends BaseActivity {
    private LinearLayout bottomBar;

    @Override
    public void initView() {
        setContentView(R.layout.activity_main);
        bottomBar = findViewById(R.id.main_bottom_bar);
        List<NavTabBase> tabs = NavConfig.NavConfigManager.getInstance().getVisibleTabs();
        for (NavTabBase tab : tabs) {
            ImageView icon = new ImageView(this);
            icon.setImageResource(tab.getIconRes());
            icon.setTag(tab);
            icon.setContentDescription(String.valueOf(tab.getType()));
            icon.setOnClickListener(v -> selectTab(v, tab, true));
            bottomBar.addView(icon, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        }
        // the screen opens on the first tab that has a page
        for (int i = 0; i < tabs.size(); i++) {
            // Relies on child i being tab i's icon, which holds while the bar holds only the icons
            // added above. A tab with no page returns false without touching the bar, so the loop
            // moves on; if no tab has a page, nothing is selected.
            if (selectTab(bottomBar.getChildAt(i), tabs.get(i), false)) {
                break;
            }
        }
    }

    /** Shows the tab's page, if it has one, and marks the tab selected; a click is reported first. */
    boolean selectTab(View icon, NavTabBase tab, boolean clicked) {
        if (clicked) {
            tab.reportClick();
        }
        // A tab without a ready fragment gets a new one from its route on every selection.
        Fragment page = tab.getFragment();
        if (page == null) {
            FragmentRoute<Fragment> route = tab.createRoute();
            page = route == null ? null : route.create();
        }
        // A clicked tab with no page still becomes selected and empties the container, then
        // returns false.
        if (page == null && !clicked) {
            return false;
        }
        for (int i = 0; i < bottomBar.getChildCount(); i++) {
            bottomBar.getChildAt(i).setSelected(bottomBar.getChildAt(i) == icon);
        }
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.main_container);
        if (page != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.main_container, page).commitNow();
        } else if (shown != null) {
            getSupportFragmentManager().beginTransaction().remove(shown).commitNow();
        }
        return page != null;
    }
}
