/*
 * Decides how a fragment gets microphone and camera access. requestPermissions checks both grants
 * on the hosting activity and runs permissionGranted if they are held. Otherwise it calls
 * permissionDenied when a rationale applies to any requested permission, or launches the launcher
 * with the permissions.
 */
package com.ralnoza.mea.live_rooms.presentation.ui.helpers

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment

object PermissionHelper {
    /**
     * Needs both RECORD_AUDIO and CAMERA granted, whatever array the caller passes. A null context
     * gives false.
     */
    private fun isPermissionGranted(context: Context?): Boolean =
        context != null && context.let {
            ActivityCompat.checkSelfPermission(
                it,
                Manifest.permission.RECORD_AUDIO
            ) == PackageManager.PERMISSION_GRANTED && context.let {
                ActivityCompat.checkSelfPermission(
                    it,
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
            }
        }

    // True if a rationale should be shown for any of the permissions
    private fun checkPermissionRationale(
        activity: Activity,
        permissions: Array<String>,
    ): Boolean {
        var rationaleCheck = false
        // Once this is true it stays true, and || skips the rationale calls for the remaining
        // permissions.
        permissions.forEach { permission ->
            rationaleCheck = rationaleCheck || ActivityCompat.shouldShowRequestPermissionRationale(
                activity,
                permission
            )
        }
        return rationaleCheck
    }

    fun requestPermissions(
        permissions: Array<String>,
        fragment: Fragment,
        activityResultLauncher: ActivityResultLauncher<Array<String>>?,
        permissionGranted: () -> Unit,
        permissionDenied: () -> Unit,
    ) {
        val activity = fragment.requireActivity()

        if (isPermissionGranted(activity).not()) {
            if (checkPermissionRationale(
                    activity = activity,
                    permissions = permissions,
                )
            ) {
                permissionDenied()
            } else {
                // If the launcher is null, nothing happens here and neither callback runs. Results
                // arrive through the launcher's registered callback.
                activityResultLauncher?.launch(permissions)
            }
        } else {
            permissionGranted()
        }
    }
}
