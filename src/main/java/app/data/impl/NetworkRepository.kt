/*
 * Implements NetworkDataSource on the IO dispatcher: one call lists the Wi-Fi scan results, the
 * other classifies the active connection.
 */
package app.data.impl

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import app.base.AppContextHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import scenes.data.repository.NetworkDataSource
import scenes.manager.network.ConnectInfo
import scenes.manager.network.WifiInfo

/** Reads the connection and the Wi-Fi scan results from the system services. */
class NetworkRepository : NetworkDataSource {
    private val context: Context
        get() = AppContextHolder.context

    @Suppress("DEPRECATION")
    override suspend fun getWifiInfoList(): List<WifiInfo>? = withContext(Dispatchers.IO) {
        // Returns null when the service is missing, or, further down, when reading the scan
        // results throws SecurityException, for example without the needed permission.
        val wifi = context.getSystemService(Context.WIFI_SERVICE) as? WifiManager ?: return@withContext null
        val current = wifi.connectionInfo?.bssid
        try {
            // A scan result counts as the connected one when its BSSID equals that of the current
            // connection.
            wifi.scanResults?.map { WifiInfo(it.SSID, it.BSSID, it.level, it.BSSID == current) }
        } catch (e: SecurityException) {
            null
        }
    }

    override suspend fun getConnectInfo(): ConnectInfo = withContext(Dispatchers.IO) {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = cm.activeNetwork?.let { cm.getNetworkCapabilities(it) }
        when {
            caps == null -> ConnectInfo("none", false)
            // Wi-Fi is checked before cellular, so a network with both transports reports wifi; no
            // active network or no capabilities gives none and false.
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> ConnectInfo("wifi", true)
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> ConnectInfo("mobile", true)
            else -> ConnectInfo("other", true)
        }
    }
}
