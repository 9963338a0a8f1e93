/*
 * Tracks whether the active default network offers internet access, and can pin the whole process
 * to a Wi‑Fi network. Once init supplies the ConnectivityManager, the general callback pushes a
 * fresh availability check into a state flow, which a background coroutine logs. A separate Wi‑Fi
 * request binds the process when that network appears and unbinds it when it is lost. Calls made
 * before init do nothing, because every use of the manager is null-safe.
 */
package com.landarex.airpurifier.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiManager

import com.landarex.airpurifier.constant.DirectModeGenerics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow

object NetworkUtil {

    private val tag = NetworkUtil::class.java.simpleName

    /**
     * Starts as false: cm is declared below and is still null when this initializer runs. As a
     * StateFlow, it emits only when the value actually changes.
     */
    private val _internetStateChangeFlow: MutableStateFlow<Boolean> = MutableStateFlow(isInternetAvailable())

    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    private var cm: ConnectivityManager? = null

    /**
     * Each callback ignores the network it is handed and re-queries the active network, so the
     * flow follows the default network.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            _internetStateChangeFlow.value = isInternetAvailable()
        }

        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities
        ) {
            super.onCapabilitiesChanged(network, networkCapabilities)
            _internetStateChangeFlow.value = isInternetAvailable()
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            _internetStateChangeFlow.value = isInternetAvailable()
        }
    }

    private var bindWifiCallbackRegistered: Boolean = false

    private val bindWifiCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            LOG(tag, "Binding Process to Network")
            // Clearing any earlier binding first lets a newly available Wi‑Fi replace the old one
            // as the process's network.
            cm?.bindProcessToNetwork(null)
            cm?.bindProcessToNetwork(network)
        }

        override fun onLost(network: Network) {
            LOGE(tag, "UnBinding Process to Network")
            // Unbinding returns traffic to the default network, and the UDP state resets to IDLE
            // because its link is gone.
            cm?.bindProcessToNetwork(null)
            DirectModeGenerics.setUdpConnectionState(DirectModeGenerics.ConnectionStatus.IDLE)
        }
    }

    /**
     * Must run before any register call or availability check; until then they do nothing or
     * report false.
     */
    fun init(context : Context){
        cm = context.getSystemService(ConnectivityManager::class.java)
        observeInternetStateChange()
    }

    private fun observeInternetStateChange() {
        coroutineScope.launch {
            _internetStateChangeFlow.collect {
                LOG(tag, "Network Available: $it")
            }
        }
    }

    fun registerNetworkCallback() {
        val networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        cm?.registerNetworkCallback(networkRequest, networkCallback)
    }

    fun unregisterNetworkCallback() {
        cm?.unregisterNetworkCallback(networkCallback)
    }

    fun registerBindWifiCallback() {
        // The flag stops the same callback from being requested twice; only
        // unregisterBindWifiCallback clears it.
        if (!bindWifiCallbackRegistered) {
            LOG(tag, "Registered BindWifi Callback")
            bindWifiCallbackRegistered = true
            val networkRequest = NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .build()
            cm?.requestNetwork(networkRequest, bindWifiCallback)
        }
    }

    fun unregisterBindWifiCallback() {
        cm?.bindProcessToNetwork(null)
        if (bindWifiCallbackRegistered) {
            LOGE(tag, "UnRegistered BindWifi Callback")
            bindWifiCallbackRegistered = false
            cm?.unregisterNetworkCallback(bindWifiCallback)
        }
    }

    fun isInternetAvailable(): Boolean {
        val connectivityManager = cm
        // False when cm is null, no network is active, or the network lacks internet capability.
        val nwCapabilities = connectivityManager?.getNetworkCapabilities(connectivityManager.activeNetwork)
        return nwCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }

    fun isWifiEnabled(context: Context) : Boolean {
        return context.applicationContext.getSystemService(WifiManager::class.java)!!.isWifiEnabled
    }

}
