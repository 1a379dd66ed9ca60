/*
 * Reads connectivity and an operator code string from system services. Both code getters fall back
 * from the network operator to the SIM operator and then to an empty string.
 */
package com.ralnoza.mea.utils

import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager

object NetworkUtils {
  fun hasNetwork(context: Context): Boolean {
    val cxnMngr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // With no active network the left side is null, which is not equal to true, so the result is
    // false.
    return cxnMngr.activeNetworkInfo?.isConnected == true
  }

  fun getMNC(context: Context?): String {
    val telephonyManager = context?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
    var networkOperator = telephonyManager?.networkOperator;
    if (networkOperator.isNullOrEmpty()) networkOperator = telephonyManager?.simOperator;
    if (networkOperator.isNullOrEmpty()) networkOperator = ""

    // Drops the first three characters: for an operator string "12345" this returns "45", and any
    // string shorter than five characters gives an empty result.
    val mcc = if (!networkOperator.isNullOrBlank() && networkOperator.length >= 5 ) {
      networkOperator.substring(3).toString()
    } else {
      ""
    }
    return mcc;
  }

  fun getMCC(context: Context?): String {
    val telephonyManager = context?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
    var networkOperator = telephonyManager?.networkOperator;
    if (networkOperator.isNullOrEmpty()) networkOperator = telephonyManager?.simOperator;
    if (networkOperator.isNullOrEmpty()) networkOperator = ""

    // For "12345" this returns "123".
    val mcc = if (!networkOperator.isNullOrBlank() && networkOperator.length >= 5 ) {
      networkOperator.substring(0, 3).toString()
    } else {
      ""
    }
    return mcc;
  }
}
