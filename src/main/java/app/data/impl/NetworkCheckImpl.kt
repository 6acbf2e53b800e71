/*
 * Scans the last-octet range of a dotted IPv4 address's subnet for hosts that answer a
 * reachability probe, reporting each one as a Device through a callback. checkNetwork validates
 * the address, takes its prefix and splits the 256 addresses among four coroutines on the IO
 * dispatcher. Each coroutine probes its hosts one after another, and all four share one mutex
 * around the callback. The result is false only when validation fails.
 */
package app.data.impl

import java.net.InetAddress
import java.net.UnknownHostException
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.data.NetworkCheck
import app.entity.Device
import androidx.core.util.Consumer

class NetworkCheckImpl : NetworkCheck {
    @JvmField
    val mutex: Mutex = Mutex()


    override suspend fun checkNetwork(
        hostIp: String,
        onDevice: Consumer<Device>,
    ): Boolean {
        if (!isValidIp(hostIp)) return false

        val ipPrefix = getSubnetPrefix(hostIp)
        return withContext(Dispatchers.IO) {
            // Scan the subnet in four parallel ranges
            val one = async { scanWifiDevice(ipPrefix, 0, 63, onDevice) }
            val two = async { scanWifiDevice(ipPrefix, 64, 127, onDevice) }
            val three = async { scanWifiDevice(ipPrefix, 128, 191, onDevice) }
            val four = async { scanWifiDevice(ipPrefix, 192, 255, onDevice) }

            one.await() && two.await() && three.await() && four.await()
        }
    }

    fun getSubnetPrefix(ip: String): String {
        return ip.substring(0, ip.lastIndexOf('.') + 1)
    }

    suspend fun scanWifiDevice(
        ipPrefix: String,
        start: Int,
        end: Int,
        onDevice: Consumer<Device>,
    ): Boolean {
        for (i in start..end) {
            val ip = ipPrefix + i
            if (isHostReachable(ip)) {
                // The lock stops the four coroutines from running the callback at the same time.
                mutex.withLock {
                    onDevice.accept(Device("未知设备", ip))
                }
            }
        }

        return true
    }

    fun isHostReachable(host: String): Boolean {
        var reachable = false
        try {
            // Each silent host can block for up to 250 ms, so a range of 64 takes about 16
            // seconds.
            reachable = InetAddress.getByName(host).isReachable(250)
        } catch (e: UnknownHostException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return reachable
    }

    fun isValidIp(hostIp: String): Boolean {
        // The first octet must be 1–255 and the others 0–255, with no leading zeros, and matches()
        // requires the whole string to fit.
        val pattern =
            Pattern.compile("([1-9]|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}")
        val matcher = pattern.matcher(hostIp)
        return matcher.matches()
    }
}
