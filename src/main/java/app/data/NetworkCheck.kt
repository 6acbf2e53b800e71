/*
 * Suspending contract that hands each device found to onDevice as the check goes.
 */
package app.data

import app.entity.Device
import androidx.core.util.Consumer

/** Finds the devices of the local network of a host address, each handed to the callback. */
interface NetworkCheck {
    suspend fun checkNetwork(hostIp: String, onDevice: Consumer<Device>): Boolean
}
