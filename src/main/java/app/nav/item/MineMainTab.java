/*
 * Bottom navigation tab for the /mine/fm/main page under type code 202, sharing icon and click
 * event name with MineTab, so only the type code and route tell them apart. getFragment returns
 * null, so the page comes from the route.
 */
package app.nav.item;

import androidx.fragment.app.Fragment;

import com.hfandroidhy.jctctsspeed.jj.R;

import app.common.lib.router.path.PathRoute;
import app.common.lib.core.EventStats;
import app.tabs.core.bottom.base.NavTabBase;
import router.core.api.route.FragmentRoute;

public final class MineMainTab extends NavTabBase {

    @Override
    public int getType() {
        return 202;
    }

    @Override
    public String getTag() {
        return "";
    }

    @Override
    public FragmentRoute<Fragment> createRoute() {
        return new PathRoute("/mine/fm/main");
    }

    @Override
    public Fragment getFragment() {
        return null;
    }

    @Override
    public int getIconRes() {
        return R.drawable.selector_bottom_mine;
    }

    @Override
    public void reportClick() {
        EventStats.INSTANCE.onEvent("nav_my_click");
    }
}
