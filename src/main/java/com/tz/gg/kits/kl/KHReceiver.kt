/*
 * Receives the system broadcast sent when system dialogs close and hands its reason extra to the
 * listener. register is called once per context. When that context is a LifecycleOwner, the
 * receiver unregisters itself at the destroy event. Otherwise the caller has to unregister it.
 */
package com.tz.gg.kits.kl

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** Tells its listener when the home (or recent apps) key closes the system dialogs; gone with its owner. */
class KHReceiver(private val listener: Listener) : BroadcastReceiver() {

    interface Listener {
        fun onKhClick(code: String)
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != Intent.ACTION_CLOSE_SYSTEM_DIALOGS) return
        // A broadcast without a reason is dropped rather than passed on.
        val reason = intent.getStringExtra("reason") ?: return
        listener.onKhClick(reason)
    }

    /** Registers on the context; a lifecycle-owning context unregisters it when destroyed. */
    fun register(context: Context) {
        ContextCompat.registerReceiver(
            context, this, IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS), ContextCompat.RECEIVER_EXPORTED
        )
        (context as? LifecycleOwner)?.lifecycle?.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                // Unregisters from the same context it registered on, the one the observer
                // captured.
                if (event == Lifecycle.Event.ON_DESTROY) context.unregisterReceiver(this@KHReceiver)
            }
        })
    }
}
