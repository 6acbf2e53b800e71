/*
 * Base of the lock-screen activities. Once setupDelayFinishOnJump() is called, every later
 * startActivity also finishes this page half a second later. It also gives the lifecycle scope and
 * a fullscreen toggle.
 */
package com.app.lock.screen.base

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope

/** Base of the lock-screen pages. */
open class BaseActivity : AppCompatActivity() {
    private var finishOnJump = false

    /** From now on, a page started from here closes this one shortly after. */
    fun setupDelayFinishOnJump() {
        finishOnJump = true
    }

    override fun startActivity(intent: Intent, options: Bundle?) {
        super.startActivity(intent, options)
        // Activity.startActivity(Intent) calls this with null options, so both forms are covered.
        // finish() runs 500 ms later on the decor view's queue, so the started page is already
        // launching when this one closes.
        if (finishOnJump) window.decorView.postDelayed({ finish() }, 500)
    }

    /** The scope of work that ends with the page. */
    fun activityScope(): CoroutineScope = lifecycleScope

    /** Shows the content over the status bar, or leaves the bar shown. */
    fun setContentFullscreen(fullscreen: Boolean) {
        if (fullscreen) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }
}
