/*
 * Answers false when the connectivity service is missing or there is no active network, and true
 * only when the active network is connected.
 */
package com.dn.vi.app.utils.net

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtil {
    /** Whether the device has a connected network. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isConnected(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        return cm.activeNetworkInfo?.isConnected == true
    }
}
