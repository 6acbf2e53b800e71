/*
 * Both methods build an ARouter postcard and navigate with the given context, so ARouter must be
 * initialised and its routes registered first.
 */
package com.common.router.nav

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter

/** Opens pages by route. */
object Navigator {
    @JvmStatic
    fun open(context: Context, path: String) {
        ARouter.getInstance().build(path).navigation(context)
    }

    /** Opens the container page with the fragment page of the route inside. */
    @JvmStatic
    fun openInContainer(context: Context, containerPath: String, fragmentPath: String) {
        // The fragment route travels to the container page as the string extra "path".
        ARouter.getInstance().build(containerPath).withString("path", fragmentPath).navigation(context)
    }
}
