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
        if (!tabs.isEmpty()) {
            selectTab(bottomBar.getChildAt(0), tabs.get(0), false);
        }
    }

    /** Marks the tab selected and shows its page; a click is reported first. */
    void selectTab(View icon, NavTabBase tab, boolean clicked) {
        if (clicked) {
            tab.reportClick();
        }
        for (int i = 0; i < bottomBar.getChildCount(); i++) {
            bottomBar.getChildAt(i).setSelected(bottomBar.getChildAt(i) == icon);
        }
        Fragment page = tab.getFragment();
        if (page == null) {
            FragmentRoute<Fragment> route = tab.createRoute();
            page = route == null ? null : route.create();
        }
        if (page != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.main_container, page).commitNow();
        }
    }
}
