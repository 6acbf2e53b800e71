/*
 * Loads a Fragment for a flag string and shows two kinds of guide overlay on a target view, each
 * submitted to GuideQueue as a GuideTask. The resolved Fragment is returned either from a suspend
 * call or through an AdCallback. Both show methods share the `guide` field: each dismisses any
 * current guide before building its own, and onCleared dismisses whatever is left. Local animator
 * and job variables are captured by the builder lambdas, so the lambda that starts jitter or a
 * timer and the one that stops them act on the same objects.
 */
package app.quavilor.news.guide

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.ad.core.callback.AdCallback
import app.core.ad.callback.AdResult
import app.animation.ViewAnimations
import app.guide.helper.GuideHelper
import app.core.guide.queue.GuideQueue
import app.core.guide.task.GuideTask
import app.core.module.dazibao.guide.GuideBuilder
import app.core.module.dazibao.stat.GuideReporter
import app.core.module.dazibao.stat.GuideStore
import app.online.persistence.flag.lookup.FlagLookup
import app.online.persistence.VLogHelper
import com.app.arch.mvvm.base.BaseViewModel
import com.mc.cpyr.guide.Guide
import com.vellafen.baselib.view.anim.BaseAnimator
import com.vellafen.module.dazibao.manager.QuavilorGuide
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.awaitSingleOrNull

class NewsScaleViewModel : BaseViewModel() {

    /**
     * The one guide this view model currently holds; each show method overwrites it after
     * dismissing the previous one.
     */
    private var guide: Guide? = null
    /**
     * Lazy, so the QuavilorGuide is only built on first use, including the first font-guide click.
     */
    private val guideLazy = lazy { QuavilorGuide() }

    /**
     * Runs on the activity's lifecycleScope, so if the activity is destroyed before loading
     * finishes, the coroutine is cancelled and the consumer is not called.
     */
    fun loadData(activity: FragmentActivity, type: String, consumer: AdCallback<AdResult<Fragment>>) {
        activity.lifecycleScope.launch {
            val loadDataSync = loadDataSync(activity, type)
            consumer.onResult(loadDataSync)
        }
    }


    /**
     * False when there is no current reporter or it has no record; true only for a record not yet
     * finished.
     */
    fun hasPendingGuide(): Boolean {
        val reporter = VLogHelper.currentReporter()
        val record = reporter?.record()
        return record != null && !record.isFinished
    }

    fun getQuavilorGuide(): QuavilorGuide {
        return guideLazy.value
    }

    /**
     * Yields an error result for an unknown flag, for a route that completes without a Fragment,
     * and, with a separate message, for any exception while awaiting the route.
     */
    suspend fun loadDataSync(activity: FragmentActivity, flag: String):
            AdResult<Fragment> {
        val result: AdResult<Fragment>? = when (val item = FlagLookup.findItem(flag)) {
            null -> {
                AdResult.error(message = "加载失败")
            }
            else -> {
                val route = FlagLookup.createRoute(activity, item, false)
                try {
                    // Suspends until the Rx route emits once or completes empty; empty completion
                    // gives null, which goes to the error branch.
                    val fragment = route.awaitSingleOrNull() as Fragment?
                    if (fragment != null) {
                        AdResult.success(fragment as Fragment)
                    } else {
                        AdResult.error(message = "加载失败")
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                    AdResult.error(message = "加载异常")
                }
            }
        }
        return result ?: AdResult.error(message = "未知错误")
    }

    fun showOverlayGuide(activity: FragmentActivity, targetView: View) {

        GuideQueue.instance().submit(
                GuideTask(4) {
                    GuideHelper.showGuide(viewModelScope, targetView) {

                        // Captured by the start and stop lambdas below, so the stop lambda halts
                        // the same jitter animation the start lambda began; it stays null if stop
                        // runs first.
                        var animator: BaseAnimator? = null
                        // Dismissing first keeps a single overlay on screen and leaves no guide
                        // unreferenced.
                        guide?.dismiss()
                        guide = GuideBuilder.buildScale(
                                activity,
                                targetView,
                                {
                                    GuideStore.instance()
                                            .setLastClick(System.currentTimeMillis())
                                    // Stamps the click time, then forwards the tap to the real
                                    // view so it acts as if it had been tapped directly.
                                    targetView.performClick()
                                    GuideReporter.scaleClicked()
                                },
                                {
                                    GuideReporter.scaleNoop()
                                },
                                {
                                    GuideStore.instance()
                                            .setLastClick(System.currentTimeMillis())
                                    // Reads the field rather than a local, so it dismisses
                                    // whichever guide is current when the lambda runs.
                                    guide?.dismiss()
                                    GuideReporter.scaleDismissed()
                                },
                                {
                                    animator = ViewAnimations.jitter(targetView, activity.lifecycle)
                                    GuideReporter.scaleShown()
                                },
                                {
                                    animator?.stop()
                                }

                        )
                    }
                    true
                }
        )
    }

    fun showScaleGuide(activity: FragmentActivity, targetView: View) {
        GuideQueue.instance().submit(
                GuideTask(5) {
                    GuideHelper.showGuide(
                            viewModelScope,
                            targetView
                    ) {
                        var animator: BaseAnimator? = null
                        // Holds the auto-close timer so the last lambda can cancel it if the guide
                        // goes away before five seconds pass.
                        var job: Job? = null
                        guide?.dismiss()
                        guide = GuideBuilder.buildFont(
                                activity,
                                targetView,
                                {
                                    targetView.performClick()

                                    // The first call builds the lazy QuavilorGuide; its current
                                    // scale is reported as a string.
                                    GuideReporter.report(
                                            getQuavilorGuide().currentScale().toString()
                                    )
                                },
                                {
                                    animator = ViewAnimations.jitter(targetView, activity.lifecycle)
                                    // Close the guide automatically after five seconds
                                    job = viewModelScope.launch {
                                        delay(5000)
                                        // Reads the field when the delay ends, so if another guide
                                        // has replaced this one by then, that newer guide is
                                        // dismissed.
                                        guide?.dismiss()
                                    }
                                },
                                {
                                    animator?.stop()
                                    job?.cancel()
                                }

                        )
                    }
                    true
                }
        )
    }


    /**
     * Dismisses the last guide so its overlay and callbacks do not outlive the view model.
     */
    override fun onCleared() {
        super.onCleared()
        guide?.dismiss()
    }

}
