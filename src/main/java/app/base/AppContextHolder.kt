/*
 * init must run before any context() or getAppContext() call, since reading the unset lateinit
 * throws; gson is built on first use.
 */
package app.base

import android.content.Context
import com.google.gson.Gson

/** Holds the application context, set once at start, and the app's shared Gson. */
object AppContextHolder {
    lateinit var context: Context

    val gson: Gson by lazy { Gson() }

    fun context(): Context = context

    fun getAppContext(): Context = context

    fun init(context: Context) {
        // Keeps the application context rather than the caller's own, falling back to the given
        // context only when it reports none.
        this.context = context.applicationContext ?: context
    }
}
