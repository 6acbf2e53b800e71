/*
 * Bottom navigation tab for the cleanup page under type code 300. Visibility depends on the theme
 * NavConfigManager holds for this type. A fragment request starts a cleanup run yet returns null,
 * leaving the page to the route.
 */
package app.nav.item;

import androidx.fragment.app.Fragment;

import com.hfandroidhy.jctctsspeed.jj.R;

import app.common.lib.router.path.PathRoute;
import app.common.lib.service.cleanup.core.CleanupService;
import app.common.lib.core.EventStats;
import app.tabs.core.bottom.base.NavTabBase;
import app.tabs.core.bottom.base.NavConfig.NavConfigManager;
import router.core.api.route.FragmentRoute;
import java.util.Arrays;

public final class CleanTab extends NavTabBase {

    @Override
    public int getType() {
        return 300;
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
        runCleanup();
        return null;
    }

    // Hidden when the configured theme for this tab type is one of the excluded values.
    @Override
    public boolean isVisible() {
        int theme = NavConfigManager.getInstance().getThemeForType(getType());
        // Boxed so Arrays.asList yields a List<Integer> that contains can match; for example,
        // theme 5 hides the tab and theme 3 leaves it shown.
        Integer[] excludeThemes = new Integer[]{4, 5, 6, 7, 8};
        boolean isThemeMatch = Arrays.asList(excludeThemes)
                .contains(theme);

        return !isThemeMatch;
    }

    @Override
    public int getIconRes() {
        return R.drawable.selector_bottom_clean;
    }

    /**
     * Called from getFragment; asks CleanupService to trigger with argument 2.
     */
    public final void runCleanup() {
        CleanupService.getInstance().trigger(2);
    }

    @Override
    public void reportClick() {
        EventStats.INSTANCE.onEvent("nav_clean_click");
    }
}
