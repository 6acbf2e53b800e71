package app.nav.item;

import androidx.fragment.app.Fragment;

import com.hfandroidhy.jctctsspeed.jj.R;

import app.common.lib.route.request.RouteRequest;
import app.common.lib.util.Analytics;
import app.core.navigation.tab.base.NavTabBase;
import scenes.router.fragment.api.FragmentRoute;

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
        return new RouteRequest("/mine/fm/main");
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
        Analytics.INSTANCE.trackEvent("nav_my_click");
    }
}
