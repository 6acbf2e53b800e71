package app.data

import app.entity.Device
import oo0ooo00.o0O0oooo.o0O0OOoo.oOOOO0oO_2

/** Finds the devices of the local network of a host address, each handed to the callback. */
interface NetworkCheck {
    suspend fun checkNetwork(hostIp: String, onDevice: oOOOO0oO_2<Device>): Boolean
}
