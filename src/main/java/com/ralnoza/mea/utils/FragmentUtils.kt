/*
 * Checks and requests a single runtime permission for a fragment. requestPermissionNyName calls
 * checkPermissionByName first, so a request is made only when the permission is not already
 * granted.
 */
package com.ralnoza.mea.utils

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

object FragmentUtils {

    fun checkPermissionByName(fragment: Fragment, permission: String): Boolean {
        return ContextCompat.checkSelfPermission(
            fragment.requireContext(),
            permission
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun requestPermissionNyName(fragment: Fragment, permission: String, requestCode: Int) {
        if (!checkPermissionByName(fragment, permission)) {
            fragment.requestPermissions(arrayOf(permission), requestCode)
        }
    }
}
