/*
 * Registers one receiver for screen-off and unlock broadcasts: screen-off starts a lock-screen
 * activity, and unlock resets ShowRecorder. Each intent carries a fresh UUID session id, kept in a
 * concurrent set, and a task id from LockTaskManager. sessionId() removes the id the first time it
 * is read.
 */
package com.app.lock.session.intent

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import app.lockscreen.LockScreenActivity
import com.app.lock.core.ShowRecorder
import com.app.lock.screen.main.LockLog
import com.app.lock.screen.main.LockScreenState
import com.app.lock.screen.main.task.LockTaskManager
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Starts the lock screen when the screen goes off, each start with a session id used once; an unlock
 * lets the next locked period show again.
 */
object LockSession {
    private const val EXTRA_SESSION = "lk_session"
    private const val EXTRA_TASK = "lk_taskid"

    private val sessions = ConcurrentHashMap.newKeySet<String>()

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                Intent.ACTION_SCREEN_OFF -> open(context)
                Intent.ACTION_USER_PRESENT -> ShowRecorder.reset()
            }
        }
    }

    /** Listens for the screen and unlock events. */
    @JvmStatic
    fun start(context: Context) {
        val filter = IntentFilter(Intent.ACTION_SCREEN_OFF).apply { addAction(Intent.ACTION_USER_PRESENT) }
        // Registered on the application context, so it outlives any one activity. Screen-off and
        // user-present are system broadcasts, so they still arrive with RECEIVER_NOT_EXPORTED.
        ContextCompat.registerReceiver(context.applicationContext, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    /** Starts a lock screen unless one is already started. */
    fun open(context: Context) {
        // While an earlier screen's task is still open no new one starts, so repeated screen-offs
        // do not stack screens.
        if (LockTaskManager.hasTask()) {
            LockLog.log().info("sl task pending")
            return
        }
        // Set before startActivity, so the screen's checkShow() already sees the request when it
        // starts.
        LockScreenState.setShowRequested(true)
        // The context may not be an activity, as when called from the receiver, and starting an
        // activity from such a context needs FLAG_ACTIVITY_NEW_TASK.
        context.startActivity(intent(context).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** The lock screen's intent with a new session and task. */
    fun intent(context: Context): Intent {
        val id = UUID.randomUUID().toString()
        // Every call records a new session id and opens a new task id, even if the intent is never
        // started.
        sessions.add(id)
        return Intent(context, LockScreenActivity::class.java)
            .putExtra(EXTRA_SESSION, id)
            .putExtra(EXTRA_TASK, LockTaskManager.newTask())
    }

    /** The intent's session id, the first time it is asked for; empty when it has none or it is used. */
    fun sessionId(intent: Intent?): String {
        val id = intent?.getStringExtra(EXTRA_SESSION) ?: return ""
        // remove is true only for an id still in the set, so the first read claims it; later reads
        // and unknown ids get the empty result.
        return if (sessions.remove(id)) id else ""
    }
}
