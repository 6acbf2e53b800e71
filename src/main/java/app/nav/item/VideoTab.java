package app.nav.item;

import androidx.fragment.app.Fragment;

import com.hfandroidhy.jctctsspeed.jj.R;

import app.base.AppContextHolder;
import app.base.kit.core.log.logger.AppLogger;
import app.strings.decoder.StringDecoder;
import app.common.lib.route.flag.lookup.FlagLookup;
import app.common.lib.route.request.RouteRequest;
import app.common.lib.util.ActivityCounter;
import app.common.lib.util.PermissionChecker;
import scenes.router.fragment.api.FragmentRoute;


public final class VideoTab extends VideoNavItem {

    @Override
    public int getType() {
        return 801;
    }

    // Returns null while any of the checks blocks the tab or the flag is missing.
    @Override
    public FragmentRoute<Fragment> createRoute() {
        if (ActivityCounter.Companion.isRestricted()) {
            AppLogger.tag("tab").log("adt, ignore HFP video");
            return null;
        }

        if (PermissionChecker.shouldBlock(AppContextHolder.INSTANCE.getContext())) {
            PermissionChecker.onBlocked(5);
            AppLogger.log(StringDecoder.decodeString056() + "");
            return null;
        }

        if (PermissionChecker.shouldBlockByConfig()) {
            PermissionChecker.onBlockedByConfig(5);
            AppLogger.log(StringDecoder.decodeString228() + "");
            return null;
        }

        if (PermissionChecker.shouldBlockByState()) {
            PermissionChecker.onBlockedByState(5);
            AppLogger.log(StringDecoder.decodeString359() + "");
            return null;
        }

        if (FlagLookup.find("3") != null) {
            return new RouteRequest("/quavilor/fragment/video");
        }
        return null;
    }

    @Override
    public int getIconRes() {
        return R.drawable.selector_bottom_videox;
    }
}
