/*
 * Wraps a lambda in a ContentObserver whose callbacks are dispatched on the main looper.
 */
package app.gallery.vm

import android.content.ContentResolver
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper

/** Registers an observer of the uri and its descendants that runs [onChange] on the main thread. */
fun ContentResolver.observeChanges(uri: Uri, onChange: () -> Unit): ContentObserver {
    val observer = object : ContentObserver(Handler(Looper.getMainLooper())) {
        // selfChange is ignored; every change notification calls onChange the same way.
        override fun onChange(selfChange: Boolean) = onChange()
    }
    // The observer is returned so the caller can pass it to unregisterContentObserver later;
    // nothing here unregisters it.
    registerContentObserver(uri, true, observer)
    return observer
}
