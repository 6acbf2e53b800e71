package scenes.manager.network

/** The device's connection now: its kind ("wifi", "mobile", "none") and whether it is up. */
data class ConnectInfo(val type: String, val isConnected: Boolean)

/** A Wi-Fi network seen by the device. */
data class WifiInfo(val ssid: String, val bssid: String, val level: Int, val isConnected: Boolean)
