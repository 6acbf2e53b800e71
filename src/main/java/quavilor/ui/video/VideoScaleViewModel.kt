/*
 * Loads a Fragment for a given type and hands it to an AdCallback as an AdResult, by one of two
 * paths. When AdSceneContextManager gives no stats reporter, loadData runs loadDataSync in the
 * activity's lifecycleScope. Otherwise it subscribes to a FragmentRequest stream and disposes that
 * subscription on ON_DESTROY. loadDataSync maps the tag to a scene key, awaits the route and turns
 * each outcome into a success or an error.
 */
package quavilor.ui.video

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope

import app.ad.core.callback.AdCallback
import app.core.ad.callback.AdResult
import app.online.persistence.flag.lookup.FlagLookup
import com.app.arch.mvvm.base.BaseViewModel
import com.common.lib.core.android.context.ActivityContexts
import com.sdk.core.config.scene.AdSceneContextManager
import com.sdk.core.device.id.ActivityInit
import com.sdk.core.device.id.MaidGenerator
import com.sdk.core.loader.request.FragmentRequest
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.awaitSingleOrNull

class VideoScaleViewModel : BaseViewModel() {

    fun loadData(activity: FragmentActivity, type: String, consumer: AdCallback<AdResult<Fragment>>) {
        MaidGenerator(activity, ActivityInit(ActivityContexts.from(activity)))

        val reporter = AdSceneContextManager.getOrCreatePlaceholderReporter()?.getAdStatsReporter()

        // The coroutine is tied to lifecycleScope, so it is cancelled when the activity is
        // destroyed.
        if (reporter == null) {
            activity.lifecycleScope.launch {
                val result = loadDataSync(activity, type)
                consumer.onResult(result)
            }
            return
        }

        // Each emitted Fragment becomes a success. An error becomes code 1 with the throwable's
        // message, or an empty string when the throwable has none.
        val disposable = FragmentRequest(null, activity, false, false, false, true).load().subscribeBy(
            onError = {
                consumer.onResult(AdResult.error(1, it.message ?: ""))
            },
            onNext = {
                consumer.onResult(AdResult.success(it))
            }
        )
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                disposable.dispose()
            }
        })
    }

    suspend fun loadDataSync(activity: FragmentActivity, tag: String): AdResult<Fragment> {
        // An unknown tag returns an error at once, before any route is created.
        val sceneKey = FlagLookup.findItem(tag)
            ?: return AdResult.error(message = "加载失败")
        val fragmentSource = FlagLookup.createRoute(activity, sceneKey, false)

        val result: AdResult<Fragment>? = try {
            // A null fragment and any thrown exception both become error results instead of
            // reaching the caller.
            val fragment = fragmentSource.awaitSingleOrNull()
            if (fragment != null) {
                AdResult.success(fragment)
            } else {
                AdResult.error(message = "加载失败")
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            AdResult.error(message = "加载异常")
        }
        return result ?: AdResult.error(message = "未知错误")
    }

}
