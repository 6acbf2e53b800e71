/*
 * Bottom navigation tab with type code 1000 that reuses CleanTab's route, icon and click event.
 * Unlike CleanTab it has no theme rule: isVisible returns false outright. A fragment request still
 * triggers CleanupService with argument 2 before returning null.
 */
package app.nav.item;

import androidx.fragment.app.Fragment;

import com.hfandroidhy.jctctsspeed.jj.R;

import app.common.lib.router.path.PathRoute;
import app.common.lib.service.cleanup.core.CleanupService;
import app.common.lib.core.EventStats;
import app.tabs.core.bottom.base.NavTabBase;
import router.core.api.route.FragmentRoute;

public final class VestCleanupTab extends NavTabBase {

    @Override
    public int getType() {
        return 1000;
    }

    @Override
    public String getTag() {
        return "";
    }

    @Override
    public FragmentRoute<Fragment> createRoute() {
        return new PathRoute("/v_cl/fragment/home");
    }

    @Override
    public Fragment getFragment() {
        // Cleanup runs as a side effect of every fragment request, even though no fragment is
        // produced.
        runCleanup();
        return null;
    }

    @Override
    public boolean isVisible() {
        return false;
    }

    @Override
    public int getIconRes() {
        return R.drawable.selector_bottom_clean;
    }

    public final void runCleanup() {
        CleanupService.getInstance().trigger(2);
    }

    @Override
    public void reportClick() {
        EventStats.INSTANCE.onEvent("nav_clean_click");
    }
}
