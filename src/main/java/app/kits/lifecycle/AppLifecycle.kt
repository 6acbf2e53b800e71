/*
 * Hooks into Android activity lifecycle callbacks to run deferred work at two moments. Every
 * resumed activity triggers `taskRunner.run()`. When an activity is destroyed and
 * `ActivityCounter` then reports zero activities, `DelayedTask` runs. It checks a `CooldownTimer`,
 * then runs `Initializer` on the IO dispatcher through `GlobalScope` and logs how long it took.
 * All other lifecycle callbacks are empty.
 */
package app.kits.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.kits.common.base.activity.ActivityCounter
import app.online.persistence.TaskRunner
import app.kits.common.util.CooldownTimer
import app.base.AppContextHolder
import app.base.log.AppLogger
import app.sdk.core.common.tools.util.Initializer
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class AppLifecycle : Application.ActivityLifecycleCallbacks {
    val taskRunner = TaskRunner()
    val backgroundTask = DelayedTask()

    /**
     * Runs on every resume of any activity, so `TaskRunner` is invoked repeatedly over the app's
     * life.
     */
    fun runResumeTasks() {
        taskRunner.run()
    }

    override fun onActivityResumed(activity: Activity) {
        runResumeTasks()
    }

    override fun onActivityDestroyed(activity: Activity) {
        // no activity left
        if (ActivityCounter.getInstance().count() == 0) {
            backgroundTask.run()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    class DelayedTask : Runnable {
        val delayGate = CooldownTimer()

        override fun run() {
            // A `-1` result from `tryAcquire(60000)` skips the run; otherwise the work is
            // launched, and the destroy callback returns without waiting for it.
            if (delayGate.tryAcquire(60000) == -1L) return
            GlobalScope.launch(Dispatchers.IO) {
                val startTimeMs = System.currentTimeMillis()
                Initializer().initialize(AppContextHolder.context, null)
                // Timed inside the coroutine, so the cost covers only `initialize`, not the wait
                // to be scheduled.
                val costMs = System.currentTimeMillis() - startTimeMs
                AppLogger.tag("timeUsage").log("[ld] cost: $costMs ms")
            }
        }
    }
}
