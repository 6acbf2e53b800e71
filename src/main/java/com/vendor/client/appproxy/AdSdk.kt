/*
 * One process-wide switch, volatile so a write from any thread is seen by all readers.
 */
package com.vendor.client.appproxy

/** The ad facade's switches: debuggable turns the ads' debug mode on (the console sets it). */
object AdSdk {
    @Volatile
    var debuggable: Boolean = false
}
