/*
 * Bottom navigation tab for the future-weather page under type code 501, with the weather icon and
 * the nav_weather_future_click event. It keeps the base visibility, and getFragment returns null,
 * so the page is built from a new route each time createRoute is called.
 */
package app.nav.item;

import androidx.fragment.app.Fragment;

import com.hfandroidhy.jctctsspeed.jj.R;

import app.common.lib.router.path.PathRoute;
import app.common.lib.core.EventStats;
import app.tabs.core.bottom.base.NavTabBase;
import router.core.api.route.FragmentRoute;

public final class WeatherTab extends NavTabBase {

    @Override
    public int getType() {
        return 501;
    }

    @Override
    public String getTag() {
        return "";
    }

    @Override
    public FragmentRoute<Fragment> createRoute() {
        return new PathRoute("/weather/future/fragment");
    }

    @Override
    public Fragment getFragment() {
        return null;
    }

    @Override
    public int getIconRes() {
        return R.drawable.selector_bottom_weather;
    }

    @Override
    public void reportClick() {
        EventStats.INSTANCE.onEvent("nav_weather_future_click");
    }
}
