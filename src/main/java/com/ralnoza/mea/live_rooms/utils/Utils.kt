/*
 * Answers whether the device has connectivity by asking the system connectivity service for the
 * capabilities of its active network.
 */
package com.ralnoza.mea.live_rooms.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object Utils {
    /**
     * Whether the device has a network that reaches the internet.
     */
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // When the capabilities come back null, as they do when there is no active network, the
        // answer is false without checking anything further.
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
