/*
 * Reports whether the active network is connected. Having no active network counts as not
 * connected.
 */
package com.dallanor.app.v3.network

import android.content.Context
import android.net.ConnectivityManager

class NetworkConnectivity(private val context: Context) {

    @Suppress("DEPRECATION")
    fun isConnected(): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }
}
