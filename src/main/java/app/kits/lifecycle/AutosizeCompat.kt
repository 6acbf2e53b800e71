/*
 * Checks by reflection whether the AutoSize library class can be loaded. If so, it resolves four
 * ad activity class names and passes each one found to `AdStatsReporter.ignore`. `create2` builds
 * an instance and immediately starts this work on a `Default` coroutine, returning before it
 * finishes. The coroutine then logs one message describing the outcome.
 */
package app.kits.lifecycle

import app.base.log.AppLogger
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

// Registers the ad SDK's video activities as ignored when AutoSize is present
class AutosizeCompat {
    fun compatAds() {
        val adList = listOf(
            "com.bytedance.sdk.openadsdk.activity.base.TTFullScreenVideoActivity",
            "com.bytedance.sdk.openadsdk.activity.base.TTFullScreenExpressVideoActivity",
            "com.bytedance.sdk.openadsdk.activity.base.TTRewardVideoActivity",
            "com.bytedance.sdk.openadsdk.activity.base.TTRewardExpressVideoActivity"
        )
        GlobalScope.launch(Dispatchers.Default) {
            // When AutoSize is available, the message reports `adList.size` (four), not how many
            // classes actually resolved.
            val msg = when {
                isAvailable.not() -> "not apply autosize"
                else -> {
                    for (it in adList) {
                        // A class missing from the classpath throws, becomes null and is skipped,
                        // so the remaining names are still tried.
                        val clazz = try {
                            Class.forName(it)
                        } catch (e: Exception) {
                            null
                        }
                        if (clazz != null) {
                            AdStatsReporter.getInstance().ignore(clazz)
                        }
                    }
                    "autosize ignore ${adList.size}"
                }
            }
            AppLogger.log(msg)
        }
    }

    /**
     * Evaluated once on first access, here from inside the coroutine; later reads reuse the cached
     * result.
     */
    val isAvailable by lazy {
        val clazz = try {
            Class.forName("me.jessyan.autosize.AutoSize")
        } catch (e: Exception) {
            null
        }
        clazz != null
    }

    companion object {
        fun create2(): AutosizeCompat {
            return AutosizeCompat().apply {
                compatAds()
            }
        }
    }
}
