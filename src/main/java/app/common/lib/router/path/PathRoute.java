/*
 * Fragment route that builds its page through ARouter, for the path it was made with, on every
 * create call.
 */
package app.common.lib.router.path;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;

import router.core.api.route.FragmentRoute;

/** A fragment route by ARouter path. */
public final class PathRoute implements FragmentRoute<Fragment> {
    private final String path;

    public PathRoute(String path) {
        this.path = path;
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public Fragment create() {
        Object page = ARouter.getInstance().build(path).navigation();
        // Anything navigation returns that is not a Fragment, null included, gives null.
        return page instanceof Fragment ? (Fragment) page : null;
    }
}
