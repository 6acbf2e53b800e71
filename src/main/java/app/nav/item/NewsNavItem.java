/*
 * Describes the news bottom tab, type 4, whose route is decided at call time. createRoute returns
 * null for the adt channel or when any TabBlocker check fires. Otherwise it returns the news path
 * route, but only if TabSettings has an entry keyed "4".
 */
package app.nav.item;

import androidx.fragment.app.Fragment;

import com.hfandroidhy.jctctsspeed.jj.R;

import app.common.lib.core.ChannelConfig;
import app.common.lib.core.EventStats;
import app.common.lib.core.TabBlocker;
import app.common.lib.router.path.PathRoute;
import app.common.lib.router.tab.config.TabSettings;
import app.base.AppContextHolder;
import app.platform.sdk.base.log.impl.LogUtil;
import app.platform.sdk.control.cloud.info.BlockInfo;
import app.tabs.core.bottom.base.NavTabBase;
import router.core.api.route.FragmentRoute;

/**
 * 资讯tab
 */
public class NewsNavItem extends NavTabBase {
  @Override
  public int getType() {
    return 4;
  }

  @Override
  public String getTag() {
    return "";
  }

  @Override
  public FragmentRoute<Fragment> createRoute() {

    // no news tab for this channel
    if (ChannelConfig.INSTANCE.isAdtChannel()) {
      // Returning here also skips every block check below, so nothing is reported for this
      // channel.
      LogUtil.withTag("tab").info("adt, ignore HFP news");
      return null;
    }

    // a blocked tab is reported and logged, then gets no route
    if (TabBlocker.shouldBlock(AppContextHolder.INSTANCE.getContext())) {
      TabBlocker.reportBlock(13);
      LogUtil.debug("" + BlockInfo.INSTANCE.getBlockDetail());
      return null;
    }
    // The checks run in a fixed order and the first one that fires returns. At most one block
    // report is therefore sent per call, and all three kinds use code 13.
    if (TabBlocker.shouldBlockByRisk()) {
      TabBlocker.reportRiskBlock(13);
      LogUtil.debug("" + BlockInfo.INSTANCE.getRiskDetail());
      return null;
    }
    if (TabBlocker.shouldBlockByPolicy()) {
      TabBlocker.reportPolicyBlock(13);
      LogUtil.debug("" + BlockInfo.INSTANCE.getPolicyDetail());
      return null;
    }

    // The key "4" is getType's value written as a string. If the entry is missing, the result is
    // null and no report is sent.
    return TabSettings.getTab("4") != null ? new PathRoute("/open/tab/news") : null;
  }

  @Override
  public Fragment getFragment() {
    return null;
  }

  @Override
  public boolean isVisible() {
    // This always returns false, whatever createRoute gives.
    return false;
  }

  @Override
  public int getIconRes() {
    return R.drawable.selector_bottom_news;
  }

  @Override
  public void reportClick() {
    EventStats.INSTANCE.onEvent("nav_news_click");
  }
}
