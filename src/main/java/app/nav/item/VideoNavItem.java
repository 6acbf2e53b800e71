/*
 * Describes the video bottom tab, type 3, whose route is decided at call time. createRoute returns
 * null for the adt channel or when a TabBlocker check fires. Otherwise it returns the video path
 * route if TabSettings holds an entry keyed "3". Unlike NewsNavItem, it does not override
 * isVisible.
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
 * 视频tab
 */
public class VideoNavItem extends NavTabBase {
  @Override
  public int getType() {
    return 3;
  }

  @Override
  public String getTag() {
    return "";
  }

  @Override
  public FragmentRoute<Fragment> createRoute() {

    // no video tab for this channel
    if (ChannelConfig.INSTANCE.isAdtChannel()) {
      // This logs an empty message under the tab tag and returns before any block check runs.
      LogUtil.withTag("tab").info("");
      return null;
    }

    // a blocked tab is reported and logged, then gets no route
    if (TabBlocker.shouldBlock(AppContextHolder.INSTANCE.getContext())) {
      TabBlocker.reportBlock(5);
      LogUtil.debug("" + BlockInfo.INSTANCE.getBlockDetail());
      return null;
    }
    // This runs only if the general block did not fire. Each block kind reports code 5, and the
    // method stops at the first check that fires.
    if (TabBlocker.shouldBlockByRisk()) {
      TabBlocker.reportRiskBlock(5);
      LogUtil.debug("" + BlockInfo.INSTANCE.getRiskDetail());
      return null;
    }
    if (TabBlocker.shouldBlockByPolicy()) {
      TabBlocker.reportPolicyBlock(5);
      LogUtil.debug("" + BlockInfo.INSTANCE.getPolicyDetail());
      return null;
    }

    // The key "3" matches getType's value. If the settings entry is missing, the result is null
    // and no report is sent.
    return TabSettings.getTab("3") != null ? new PathRoute("/open/tab/video") : null;
  }

  @Override
  public Fragment getFragment() {
    return null;
  }

  @Override
  public int getIconRes() {
    return R.drawable.selector_bottom_video;
  }

  @Override
  public void reportClick() {
    EventStats.INSTANCE.onEvent("nav_video_click");
  }
}
