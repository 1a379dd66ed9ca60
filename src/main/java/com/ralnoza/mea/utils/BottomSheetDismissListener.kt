/*
 * Single-method callback run when a bottom sheet is dismissed.
 */
package com.ralnoza.mea.utils

fun interface BottomSheetDismissListener {
    fun onBottomSheetDismissed()
}
