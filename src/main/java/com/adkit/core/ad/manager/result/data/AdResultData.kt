/*
 * Holds only the position name, which toString returns unchanged.
 */
package com.adkit.core.ad.manager.result.data

/** Which position a scene ad result belongs to. */
class AdResultData(val adName: String) {
    override fun toString() = adName
}
