/*
 * Registers the bottom navigation tab items with the shared NavConfigManager singleton. Callers
 * use the INSTANCE singleton and call registerItems. That method creates one object of each of
 * twenty-one item classes and passes each one to the manager in the order listed.
 */
package app.nav;

import app.nav.item.AnswerNavItem;
import app.nav.item.CalendarNavItem;
import app.nav.item.CalendarTab;
import app.nav.item.CameraTab;
import app.nav.item.CleanTab;
import app.nav.item.MineMainTab;
import app.nav.item.MineTab;
import app.nav.item.MoneyNavItem;
import app.nav.item.NewsNavItem;
import app.nav.item.NewsTab;
import app.nav.item.PhotoTab;
import app.nav.item.PhraseNavItem;
import app.nav.item.VestCleanupTab;
import app.nav.item.VideoNavItem;
import app.nav.item.VideoTab;
import app.nav.item.WallpaperNavItem;
import app.nav.item.WeatherNavItem;
import app.nav.item.WeatherRedPackNavItem;
import app.nav.item.WeatherTab;
import app.nav.item.WifiNavItem;
import app.nav.item.WifiRedEnvelopeNavItem;
import app.tabs.core.bottom.base.NavConfig;

/**
 * 底部菜单项注册中心
 */
public final class NavRegistry {
  /**
   * The class holds no fields, so this shared instance only serves as the access point for
   * registerItems.
   */
  public static final NavRegistry INSTANCE = new NavRegistry();

  /**
   * Each call builds a new set of item objects and registers every one of them again. Registration
   * has no conditions: items such as NewsNavItem and VideoNavItem, whose createRoute can return
   * null, are registered here just like the items whose route is fixed.
   */
  public final void registerItems() {
    NavConfig.NavConfigManager.getInstance().register(new AnswerNavItem());
    NavConfig.NavConfigManager.getInstance().register(new CalendarTab());
    NavConfig.NavConfigManager.getInstance().register(new CalendarNavItem());
    NavConfig.NavConfigManager.getInstance().register(new CameraTab());
    NavConfig.NavConfigManager.getInstance().register(new WallpaperNavItem());
    NavConfig.NavConfigManager.getInstance().register(new CleanTab());
    NavConfig.NavConfigManager.getInstance().register(new VestCleanupTab());
    NavConfig.NavConfigManager.getInstance().register(new MineMainTab());
    NavConfig.NavConfigManager.getInstance().register(new PhraseNavItem());
    NavConfig.NavConfigManager.getInstance().register(new MoneyNavItem());
    NavConfig.NavConfigManager.getInstance().register(new NewsNavItem());
    NavConfig.NavConfigManager.getInstance().register(new PhotoTab());
    NavConfig.NavConfigManager.getInstance().register(new VideoNavItem());
    NavConfig.NavConfigManager.getInstance().register(new WeatherTab());
    NavConfig.NavConfigManager.getInstance().register(new WeatherRedPackNavItem());
    NavConfig.NavConfigManager.getInstance().register(new WeatherNavItem());
    NavConfig.NavConfigManager.getInstance().register(new MineTab());
    NavConfig.NavConfigManager.getInstance().register(new WifiRedEnvelopeNavItem());
    NavConfig.NavConfigManager.getInstance().register(new WifiNavItem());
    NavConfig.NavConfigManager.getInstance().register(new NewsTab());
    NavConfig.NavConfigManager.getInstance().register(new VideoTab());
  }
}
