/*
 * Builds an ARouter postcard for the path and navigates with the given context.
 */
package app.main.common.router

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter

/** Opens a routed page by path. */
object Router {
    @JvmStatic
    fun navigate(context: Context, path: String) {
        ARouter.getInstance().build(path).navigation(context)
    }
}
