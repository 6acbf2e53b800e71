/*
 * Suspending contract for network state; the Wi-Fi list may be null, while the connection info is
 * never null.
 */
package scenes.data.repository

import scenes.manager.network.ConnectInfo
import scenes.manager.network.WifiInfo

/** Where the connection and the Wi-Fi networks are read from. */
interface NetworkDataSource {
    suspend fun getWifiInfoList(): List<WifiInfo>?

    suspend fun getConnectInfo(): ConnectInfo
}
