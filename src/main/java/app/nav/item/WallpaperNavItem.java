/*
 * Describes the wallpaper bottom tab using fixed values: type 701, an empty tag, a path route to
 * the wallpaper main screen and the wallpaper selector icon. getFragment returns null, and each
 * createRoute call builds a new route.
 */
package app.nav.item;

import androidx.fragment.app.Fragment;

import com.hfandroidhy.jctctsspeed.jj.R;

import app.common.lib.core.EventStats;
import app.common.lib.router.path.PathRoute;
import app.tabs.core.bottom.base.NavTabBase;
import router.core.api.route.FragmentRoute;

/**
 * 壁纸tab
 */
public final class WallpaperNavItem extends NavTabBase {
  @Override
  public int getType() {
    return 701;
  }

  @Override
  public String getTag() {
    return "";
  }

  @Override
  public FragmentRoute<Fragment> createRoute() {
    return new PathRoute( "/wallpaper/main");
  }

  @Override
  public Fragment getFragment() {
    return null;
  }

  @Override
  public int getIconRes() {
    return R.drawable.selector_bottom_wallpaper;
  }

  @Override
  public void reportClick() {
    EventStats.INSTANCE.onEvent("nav_wallpaper_click");
  }
}
