package com.ralnoza.mea.utils

/**
 * A fragment that handles the back key itself; true means it consumed it.
 */
interface IOnBackPressed {
    fun onBackPressed(): Boolean
}
