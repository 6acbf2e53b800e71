/*
 * Bottom navigation tab for the video page, type code 801, built on VideoNavItem. createRoute runs
 * the same guard chain as NewsTab in the same order, but reports blocks with id 5 and, once the
 * guards pass, needs only the tab "3" setting to return the video route, with no module
 * activation. Order matters: an earlier guard returning null keeps the later checks and their
 * reports from running.
 */
package app.nav.item;

import androidx.fragment.app.Fragment;

import com.hfandroidhy.jctctsspeed.jj.R;

import app.base.AppContextHolder;
import app.platform.sdk.base.log.impl.LogUtil;
import app.strings.decoder.StringDecoder;
import app.common.lib.router.tab.config.TabSettings;
import app.common.lib.router.path.PathRoute;
import app.common.lib.core.ChannelConfig;
import app.common.lib.core.TabBlocker;
import router.core.api.route.FragmentRoute;


public final class VideoTab extends VideoNavItem {

    @Override
    public int getType() {
        return 801;
    }

    // Returns null while any of the checks blocks the tab or the flag is missing.
    @Override
    public FragmentRoute<Fragment> createRoute() {
        if (ChannelConfig.INSTANCE.isAdtChannel()) {
            LogUtil.withTag("tab").info("adt, ignore HFP video");
            return null;
        }

        if (TabBlocker.shouldBlock(AppContextHolder.INSTANCE.getContext())) {
            TabBlocker.reportBlock(5);
            LogUtil.debug(StringDecoder.decodeString056() + "");
            return null;
        }

        if (TabBlocker.shouldBlockByRisk()) {
            TabBlocker.reportRiskBlock(5);
            LogUtil.debug(StringDecoder.decodeString228() + "");
            return null;
        }

        if (TabBlocker.shouldBlockByPolicy()) {
            TabBlocker.reportPolicyBlock(5);
            LogUtil.debug(StringDecoder.decodeString359() + "");
            return null;
        }

        // Any non-null setting for key "3" is enough; its contents are not read.
        if (TabSettings.getTab("3") != null) {
            return new PathRoute("/quavilor/fragment/video");
        }
        return null;
    }

    @Override
    public int getIconRes() {
        return R.drawable.selector_bottom_videox;
    }
}
