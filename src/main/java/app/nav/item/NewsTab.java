package app.nav.item;

import androidx.fragment.app.Fragment;

import com.hfandroidhy.jctctsspeed.jj.R;
import com.tz.gg.pipe.kl.KL;

import app.base.AppContextHolder;
import app.base.kit.core.log.logger.AppLogger;
import app.strings.decoder.StringDecoder;
import app.common.lib.route.flag.lookup.FlagLookup;
import app.common.lib.route.request.RouteRequest;
import app.common.lib.service.module.ModuleLookup;
import app.common.lib.util.ActivityCounter;
import app.common.lib.util.PermissionChecker;
import scenes.router.fragment.api.FragmentRoute;


public final class NewsTab extends NewsNavItem {

    @Override
    public int getType() {
        return 800;
    }

    // Returns null while any of the checks blocks the tab or the flag is missing.
    @Override
    public FragmentRoute<Fragment> createRoute() {
        if (ActivityCounter.Companion.isRestricted()) {
            AppLogger.tag("tab").log("");
            return null;
        }

        if (PermissionChecker.shouldBlock(AppContextHolder.INSTANCE.getContext())) {
            PermissionChecker.onBlocked(13);
            AppLogger.log(StringDecoder.decodeString056() + "");
            return null;
        }

        if (PermissionChecker.shouldBlockByConfig()) {
            PermissionChecker.onBlockedByConfig(13);
            AppLogger.log(StringDecoder.decodeString228() + "");
            return null;
        }

        if (PermissionChecker.shouldBlockByState()) {
            PermissionChecker.onBlockedByState(13);
            AppLogger.log(StringDecoder.decodeString359() + "");
            return null;
        }

        if (FlagLookup.find("4") != null) {
            KL kl = (KL) ModuleLookup.get("");
            if (kl != null) {
                kl.setActive(true);
            }
            return new RouteRequest("/quavilor/fragment/news");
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
