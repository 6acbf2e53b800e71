/*
 * Takes the request's Int result, logs it at debug level and does nothing else.
 */
package com.mc.cpyr.weather.ui.location

import app.base.log.AppLogger
import io.reactivex.rxjava3.functions.Consumer

/** Ends the location permission request; the page locates again when it resumes. */
object LocationPermissionConsumer : Consumer<Int> {
    override fun accept(count: Int) {
        AppLogger.debug("location permission request ended ($count)")
    }
}
