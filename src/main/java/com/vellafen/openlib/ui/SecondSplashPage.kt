/*
 * A routed screen that runs two steps in order on the activity scope. The first shows the ad
 * chosen by the "adType" extra and waits until that ad reports it is done. The second looks up the
 * route for the "secondPath" extra, navigates there and finishes this page. Both steps read the
 * two fields set in onCreate, so the extras must be read before StepRunner is started.
 */
package com.vellafen.openlib.ui

import com.adkit.sdk.splash.SplashAdManager
import com.adkit.sdk.splash.awaken.AwakenAdDialog
import com.adkit.sdk.util.AdSdk
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.app.framework.core.common.step.StepRunner
import com.appkit.core.app.base.ui.AdDelegate
import app.base.coroutine.RouterContextWrapper
import app.strings.decoder.StringDecoder
import com.module.common.ad.config.AdType
import com.module.common.ad.config.RouterLoader
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

@Route(path = "/open/fragment/splash")
class SecondSplashPage : AdDelegate() {

    /**
     * Holds an empty string when the extra is missing, which sends the first step to its else
     * branch.
     */
    private var adType: String = ""
    private var secondPath: String = ""

    override fun onCreate() {
        ARouter.getInstance().inject(this)
        adType = intent.getStringExtra("adType") ?: ""
        secondPath = intent.getStringExtra("secondPath") ?: ""
        AdSdk.setupWindow(window)
        StepRunner.runner(activityScope) {
            // First step: show the requested ad and continue once it is done
            add(object : StepRunner.Step() {
                // The step stays suspended until the chosen ad branch resumes the wrapped
                // continuation.
                override suspend fun runSuspend(): Boolean = suspendCoroutine<Boolean> { safeContinuation ->
                    val continuation = StepRunner.ResumeContinuation(safeContinuation)
                    when (adType) {
                        AdType.SPLASH.type -> {
                            // Resumes when the splash stream emits onNext. No other stream event
                            // is subscribed to here.
                            SplashAdManager.getInstance().showSplash(supportFragmentManager)
                                .subscribeBy(onNext = {
                                    continuation.resume(true)
                                })
                        }

                        AdType.AWAKEN.type -> {
                            // AdStatusListener resumes only on ERROR or CLOSE, so the step waits
                            // until this dialog fails or is closed.
                            AwakenAdDialog.newInstance(
                                adPosition = "game_awaken",
                                statusListener = AdStatusListener(continuation),
                            ).attach(
                                supportFragmentManager,
                                "${StringDecoder.decodeTagPrefix()}#game_awaken"
                            ).show()
                        }

                        else -> {
                            // An empty or unknown ad type moves straight on to the route step.
                            continuation.resume(true)
                        }
                    }
                }
            })
            // Second step: open the follow-up route, if there is one
            add(object : StepRunner.Step() {
                override suspend fun runSuspend(): Boolean {
                    // The lookup reports through a callback, and runSuspend does not wait for it
                    // before returning.
                    RouterLoader.getInstance().loadKitRouter(secondPath) { router ->
                        if (router.isNotEmpty()) {
                            val wrapper = RouterContextWrapper(this@SecondSplashPage)
                            wrapper.router.build(router)
                                .withBoolean("isUnlock", true).also {
                                    // finish() runs while the request is built, before
                                    // navigation() is called with the wrapper's base context.
                                    finish()
                                }.navigation(wrapper.baseContext)
                        }
                    }
                    return false
                }
            })
        }
    }


}
