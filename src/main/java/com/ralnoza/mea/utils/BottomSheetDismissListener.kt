package com.ralnoza.mea.utils

interface BottomSheetDismissListener {
    fun onBottomSheetDismissed()
}
