/*
 * Keeps two volatile flags read across threads: showRequested, which checkShow() reads only when
 * subscribed, and forceShow, which the debug settings set.
 */
package com.app.lock.screen.main

import io.reactivex.Single

/** Whether a lock screen is asked for: the session asks at screen-off, the screen clears it once its content shows. */
object LockScreenState {
    @Volatile
    private var showRequested = false

    /** Set by the debug settings: shows without the check. */
    @Volatile
    var forceShow = false

    fun isForceShow(): Boolean = forceShow

    /** Whether the screen should show now: only while a show is asked for. */
    fun checkShow(): Single<Boolean> = Single.fromCallable { showRequested }

    /**
     * LockSession sets this true just before it starts the screen.
     */
    fun setShowRequested(requested: Boolean) {
        showRequested = requested
    }
}
