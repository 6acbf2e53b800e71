/*
 * Describes the WiFi bottom tab: type 100, tag "wifi", and a path route to the WiFi home fragment.
 * isVisible asks the NavConfigManager singleton for the node type linked to this tab's own type,
 * and hides the tab when that node type is 9, 12 or 14.
 */
package app.nav.item;

import androidx.fragment.app.Fragment;

import com.hfandroidhy.jctctsspeed.jj.R;

import java.util.List;

import app.common.lib.core.EventStats;
import app.common.lib.router.path.PathRoute;
import app.tabs.core.bottom.base.NavConfig;
import app.tabs.core.bottom.base.NavTabBase;
import router.core.api.route.FragmentRoute;
import java.util.Arrays;

/**
 * WiFi tab
 */
public final class WifiNavItem extends NavTabBase {
  @Override
  public int getType() {
    return 100;
  }

  @Override
  public String getTag() {
    return "wifi";
  }

  @Override
  public FragmentRoute<Fragment> createRoute() {
    return new PathRoute( "/v_wi/fragment/home");
  }

  @Override
  public Fragment getFragment() {
    return null;
  }

  @Override
  public boolean isVisible() {
    int nodeType = NavConfig.NavConfigManager.getInstance().getNodeType(getType());
    // hidden for these node types
    List<Integer> invisibleTypes = Arrays.asList(new Integer[]{9, 12, 14});
    // contains compares boxed Integers with equals, so the int node type is matched by value. For
    // example, node type 12 gives false (hidden) and node type 1 gives true.
    return !invisibleTypes.contains(nodeType);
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
