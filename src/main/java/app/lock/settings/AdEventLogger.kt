/*
 * Sends one kcal_ad analytics event, mapping the five string arguments to the scene, cached, ad,
 * type and resumed keys.
 */
package app.lock.settings

import com.tz.gg.core.Analytics

/** Reports whether a scene ad was ready when asked for. */
object AdEventLogger {
    fun logKcalAdEvent(scene: String, cached: String, adName: String, adType: String, resumed: String) {
        Analytics.report(
            "kcal_ad",
            mapOf("scene" to scene, "cached" to cached, "ad" to adName, "type" to adType, "resumed" to resumed)
        )
    }
}
