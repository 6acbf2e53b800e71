/*
 * Checks on every call whether a service is registered under "/h5/play".
 */
package com.mc.cpyr.mrhtq.data.repo

import com.feed.sdk.service.ServiceRegistry

/** The top bar's red-pack entry opens the H5 games service: hidden while no such service is there. */
object RedEntryConfig {
    @JvmStatic
    fun isHidden(): Boolean = ServiceRegistry.get("/h5/play") == null
}
