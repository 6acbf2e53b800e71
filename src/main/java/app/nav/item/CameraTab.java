package app.nav.item;

import androidx.fragment.app.Fragment;

import com.hfandroidhy.jctctsspeed.jj.R;

import app.common.lib.route.request.RouteRequest;
import app.common.lib.util.Analytics;
import app.core.navigation.tab.base.NavTabBase;
import scenes.router.fragment.api.FragmentRoute;

public final class CameraTab extends NavTabBase {

    @Override
    public int getType() {
        return 700;
    }

    @Override
    public String getTag() {
        return "";
    }

    @Override
    public FragmentRoute<Fragment> createRoute() {
        return new RouteRequest("/magic/camera/home");
    }

    @Override
    public Fragment getFragment() {
        return null;
    }

    @Override
    public boolean isVisible() {
        return false;
    }

    @Override
    public int getIconRes() {
        return R.drawable.selector_bottom_camera;
    }

    @Override
    public void reportClick() {
        Analytics.INSTANCE.trackEvent("nav_camera_click");
    }
}
