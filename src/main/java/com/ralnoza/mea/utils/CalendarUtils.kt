/*
 * Calendar helpers for finding a calendar id and getting the calendar permissions from a fragment.
 * requestCalenderPermission checks that both READ_CALENDAR and WRITE_CALENDAR are granted and, if
 * so, runs the callback at once. Otherwise it launches the caller's permission request, first
 * showing an explanatory OK/Cancel dialog when the system says a rationale is due.
 * displayEnablePermissionManuallyDialog sends the user to this app's settings screen so the
 * permissions can be turned on by hand.
 */
package com.ralnoza.mea.utils

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.CalendarContract
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import com.ralnoza.mea.R

object CalendarUtils {
    /**
     * Get the ID of the default/primary calendar from the system calendar provider. Returns a
     * fallback ID (3 on API 23 and above, otherwise 1) if not found.
     */
    fun getDefaultCalendarId(context: Context?): Long {
        val FALLBACK_CALENDAR_ID = if (Build.VERSION.SDK_INT >= 23) 3L else 1L
        // A null context skips the query, and a null cursor or a missing primary row also ends at
        // the fallback id.
        val contentResolver = context?.contentResolver ?: return FALLBACK_CALENDAR_ID
        val cursor = contentResolver.query(
            CalendarContract.Calendars.CONTENT_URI,
            arrayOf(CalendarContract.Calendars._ID), "${CalendarContract.Calendars.IS_PRIMARY} = 1", null, null
        )

        // use closes the cursor, and only the first row matching IS_PRIMARY = 1 is read.
        return cursor?.use { c ->
            if (c.moveToFirst()) {
                c.getLong(c.getColumnIndex(CalendarContract.Calendars._ID))
            } else {
                FALLBACK_CALENDAR_ID
            }
        } ?: FALLBACK_CALENDAR_ID
    }

    private fun isCalenderPermissionGranted(context: Context?): Boolean {
        // Both permissions must be granted, and a null context counts as not granted.
        return if (context != null &&
            ActivityCompat.checkSelfPermission(
                context, Manifest.permission.WRITE_CALENDAR
            ) == PackageManager.PERMISSION_GRANTED
            &&
            ActivityCompat.checkSelfPermission(
                    context, Manifest.permission.READ_CALENDAR
                ) == PackageManager.PERMISSION_GRANTED
        ) {
            true
        } else false
    }

    private fun checkPermissionRationale(activity: Activity, permissions: Array<String>): Boolean {
        var allowRationale = false
        for (permission in permissions) {
            // The result is true if any permission calls for a rationale; once it is true, the ||
            // skips the remaining checks.
            allowRationale = allowRationale || ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
        }
        return allowRationale
    }

    fun requestCalenderPermission(
        fragment: Fragment,
        activityResultLauncher: ActivityResultLauncher<Array<String>>?,
        permissionGranted: () -> Unit
    ) {
        val activity = fragment.requireActivity()
        val context = activity

        if (isCalenderPermissionGranted(context)) {
            permissionGranted()
            return
        }

        val permissionsNeeded = arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        // With a null launcher, neither branch makes a request. permissionGranted is called here
        // only when both permissions are already held.
        if (checkPermissionRationale(activity, permissionsNeeded)) {
            val message = activity.getString(R.string.permission_calendar_permission_message)
            DialogUtils.showMessageOKCancel(
                context, message
            ) { _: DialogInterface?, _: Int ->
                activityResultLauncher?.launch(permissionsNeeded)
            }
        } else {
            activityResultLauncher?.launch(permissionsNeeded)
        }
    }

    fun displayEnablePermissionManuallyDialog(context: Context) {
        AlertDialog.Builder(context)
            .setMessage(context.getString(R.string.permission_calendar_permission_message))
            .setOnDismissListener { }
            .setPositiveButton(
                context.getString(R.string.common_settings)
            ) { _, _ ->
                val myAppSettings = Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                )
                // The package URI built from this app's package name makes the settings intent
                // open this app's own details page.
                val uri: Uri = Uri.fromParts("package", context.packageName, null)
                myAppSettings.data = uri
                context.startActivity(myAppSettings)
            }.setNegativeButton(
                context.getString(R.string.common_cancel)
            ) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
            .create()
            .show()
    }
}
