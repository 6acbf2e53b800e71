/*
 * Holds app-wide network state as a lazily created singleton. Constructing it starts two
 * coroutines on a main-thread scope that fetch connection info and the Wi-Fi list from a
 * NetworkDataSource. They publish the results into observables that callers read or observe.
 * Nothing shown calls the loads again, so each runs once per instance.
 */
package scenes.manager.network

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import scenes.data.repository.NetworkDataSource
import app.data.impl.NetworkRepository
import support.lifecycle.ObservableValue

class NetworkData private constructor() {
    companion object {
        val instance by lazy { NetworkData() }
        fun get(): NetworkData = instance
    }

    private val connectInfoLazy = lazy<NetworkDataSource> { NetworkRepository() }
    private val managerLazy = lazy { MainScope() }
    private val connectLiveData = ObservableValue<ConnectInfo>()

    init {
        // Constructed without being kept anywhere.
        ObservableValue<Any>()
    }

    private val wifiListLiveData = ObservableValue<List<WifiInfo>>()

    /**
     * This block sits after all three observables are declared so that the fields the loads write
     * are already set, because Kotlin runs initializers and init blocks in declaration order.
     */
    init {
        ObservableValue<Any>()
        init()
    }

    /**
     * Returns null until the list has loaded, or when no entry is marked connected; if several
     * entries are connected, the first one wins.
     */
    fun findConnectedWifi(): WifiInfo? {
        return wifiListLiveData.value?.find { it.isConnected }
    }

    private fun getManager(): CoroutineScope {
        return managerLazy.value
    }

    private fun getConnectManager(): NetworkDataSource {
        return connectInfoLazy.value
    }

    private fun init() {
        loadConnectInfo()
        loadWifiInfoList()
    }

    private fun loadWifiInfoList() {
        getManager().launch {
            // A null list is skipped, so the observable keeps its previous value.
            getConnectManager().getWifiInfoList()?.let {
                getWifiListLiveData().value = it
            }
        }
    }

    fun getWifiListLiveData(): ObservableValue<List<WifiInfo>> {
        return wifiListLiveData
    }

    private fun loadConnectInfo() {
        getManager().launch {
            // Unlike the Wi-Fi load, this result is assigned without a null check.
            getConnectManager().getConnectInfo().let {
                getConnectLiveData().value = it
            }
        }
    }

    fun getConnectLiveData(): ObservableValue<ConnectInfo> {
        return connectLiveData
    }
}
