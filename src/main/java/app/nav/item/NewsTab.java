/*
 * Bottom navigation tab for the news page, type code 800, built on NewsNavItem. Its route is
 * decided at request time by a chain of guards: the channel check, then three TabBlocker checks
 * that each report with id 13 and log before giving up, then the tab "4" setting. Only when all
 * pass does it switch the KL module on and hand back the news route; isVisible stays true even
 * when no route results.
 */
package app.nav.item;

import androidx.fragment.app.Fragment;

import com.hfandroidhy.jctctsspeed.jj.R;
import com.tz.gg.pipe.kl.KL;

import app.base.AppContextHolder;
import app.platform.sdk.base.log.impl.LogUtil;
import app.strings.decoder.StringDecoder;
import app.common.lib.router.tab.config.TabSettings;
import app.common.lib.router.path.PathRoute;
import app.common.lib.service.module.ModuleLookup;
import app.common.lib.core.ChannelConfig;
import app.common.lib.core.TabBlocker;
import router.core.api.route.FragmentRoute;


public final class NewsTab extends NewsNavItem {

    @Override
    public int getType() {
        return 800;
    }

    // Returns null while any of the checks blocks the tab or the flag is missing.
    @Override
    public FragmentRoute<Fragment> createRoute() {
        if (ChannelConfig.INSTANCE.isAdtChannel()) {
            LogUtil.withTag("tab").info("");
            return null;
        }

        if (TabBlocker.shouldBlock(AppContextHolder.INSTANCE.getContext())) {
            TabBlocker.reportBlock(13);
            LogUtil.debug(StringDecoder.decodeString056() + "");
            return null;
        }

        if (TabBlocker.shouldBlockByRisk()) {
            TabBlocker.reportRiskBlock(13);
            LogUtil.debug(StringDecoder.decodeString228() + "");
            return null;
        }

        if (TabBlocker.shouldBlockByPolicy()) {
            TabBlocker.reportPolicyBlock(13);
            LogUtil.debug(StringDecoder.decodeString359() + "");
            return null;
        }

        if (TabSettings.getTab("4") != null) {
            // The module lookup may give null, so activation is skipped rather than failing, and
            // the route is returned either way.
            KL kl = (KL) ModuleLookup.get("");
            if (kl != null) {
                kl.setActive(true);
            }
            return new PathRoute("/quavilor/fragment/news");
        }
        return null;
    }

    @Override
    public boolean isVisible() {
        return true;
    }

    @Override
    public int getIconRes() {
        return R.drawable.selector_bottom_newsx;
    }
}
