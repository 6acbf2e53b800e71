/*
 * Subclasses supply a tab's identity, icon and page. getType is the key NavConfigManager matches
 * when replacing tabs, and isVisible defaults to true, so a tab is shown unless a subclass
 * overrides it.
 */
package app.tabs.core.bottom.base;

import androidx.fragment.app.Fragment;

import router.core.api.route.FragmentRoute;

/** A bottom-bar tab: its type code, icon, page route, visibility and click report. */
public abstract class NavTabBase {
    public abstract int getType();

    public abstract String getTag();

    public abstract FragmentRoute<Fragment> createRoute();

    public abstract Fragment getFragment();

    public abstract int getIconRes();

    public abstract void reportClick();

    public boolean isVisible() {
        return true;
    }
}
