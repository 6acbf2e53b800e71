/*
 * Describes a second WiFi tab, type 101, that routes to the red-envelope WiFi home fragment. It
 * shares the "wifi" tag, the icon and the nav_home_click event with WifiNavItem. It does not
 * override isVisible, so WifiNavItem's node-type hiding does not apply to it.
 */
package app.nav.item;

import androidx.fragment.app.Fragment;

import com.hfandroidhy.jctctsspeed.jj.R;

import app.common.lib.core.EventStats;
import app.common.lib.router.path.PathRoute;
import app.tabs.core.bottom.base.NavTabBase;
import router.core.api.route.FragmentRoute;

/**
 * WiFi tab
 */
public final class WifiRedEnvelopeNavItem extends NavTabBase {
  @Override
  public int getType() {
    return 101;
  }

  @Override
  public String getTag() {
    return "wifi";
  }

  @Override
  public FragmentRoute<Fragment> createRoute() {
    return new PathRoute( "/v_wi/fragment/home_red_envelope");
  }

  @Override
  public Fragment getFragment() {
    return null;
  }

  @Override
  public int getIconRes() {
    return R.drawable.selector_bottom_wifi;
  }

  @Override
  public void reportClick() {
    EventStats.INSTANCE.onEvent("nav_home_click");
  }
}
