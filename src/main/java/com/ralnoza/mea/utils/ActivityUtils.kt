/*
 * Static helpers for Android screens. They put fragments into a container through a
 * FragmentManager transaction, send the user to this app's store listing and then close the
 * screen, hide the soft keyboard, and check for motion sensors. The fragment helpers differ in
 * three ways: replace or add, whether the step joins the back stack, and whether the commit
 * tolerates saved state. Each call commits its own transaction, so callers need no particular
 * order between them.
 */
package com.ralnoza.mea.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.common.base.Preconditions
import com.google.firebase.crashlytics.FirebaseCrashlytics

object ActivityUtils {

    fun addFragmentToActivity(
        fragmentManager: FragmentManager?,
        fragment: Fragment,
        frameId: Int
    ) {
        // A null manager makes the whole call do nothing, with no error. commitAllowingStateLoss
        // lets the swap run even after the host has saved its state, but the change is lost if
        // that saved state is later restored.
        fragmentManager?.let {
            Preconditions.checkNotNull(fragment)
            val transaction = it.beginTransaction()
            transaction.replace(frameId, fragment)
            transaction.commitAllowingStateLoss()
        }
    }

    fun addFragmentWithBackstack(
        fragmentManager: FragmentManager,
        fragment: Fragment, frameId: Int
    ) {
        Preconditions.checkNotNull(fragmentManager)
        Preconditions.checkNotNull(fragment)
        val transaction = fragmentManager.beginTransaction()
        // The back-stack entry is named by the fragment's tag, so pressing back reverses the
        // replace and shows the previous fragment again.
        transaction.replace(frameId, fragment).addToBackStack(fragment.tag)
        transaction.commitAllowingStateLoss()
    }

    fun addAnotherFragmentWithBackStack(
        fragmentManager: FragmentManager,
        fragment: Fragment, frameId: Int
    ) {
        Preconditions.checkNotNull(fragmentManager)
        Preconditions.checkNotNull(fragment)
        val transaction = fragmentManager.beginTransaction()
        // add rather than replace keeps the current fragment in the container, with the new one
        // drawn over it until back pops it.
        transaction.add(frameId, fragment).addToBackStack(fragment.tag)
        transaction.commitAllowingStateLoss()
    }


    fun addFragmentToFragment(
        fragmentManager: FragmentManager,
        fragment: Fragment, frameId: Int
    ) {
        Preconditions.checkNotNull(fragmentManager)
        Preconditions.checkNotNull(fragment)
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(frameId, fragment)
        // Unlike the other helpers, a plain commit throws IllegalStateException if it is called
        // after the host has saved its state.
        transaction.commit()
    }

    fun goToPlayStore(context: Activity) {
        val packageName = context.packageName
        try {
            // Try to open in the Google Play app first
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$packageName")
                )
            )
        } catch (e: ActivityNotFoundException) {
            // This branch runs only when no app handles the market scheme; the failure is reported
            // to Crashlytics before the web listing is tried.
            FirebaseCrashlytics.getInstance().recordException(e)
            // If the Google Play app is not installed, open the URL in a web browser
            try {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // This runs whether or not either launch succeeded, so the calling screen closes even when
        // no store or browser opened.
        context.finish() // Finish the activity after launching the store
    }

    fun hideKeyboard(activity: FragmentActivity?) {
        val inputManager =
            activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        // Find the currently focused view, so we can grab the correct window token from it.
        var view: View? = activity?.currentFocus
        // If no view currently has focus, create a new one,
        // just so we can grab a window token from it.
        if (view == null && activity != null) {
            view = View(activity)
        }
        // With a null activity both inputManager and view are null, so nothing happens; no flags
        // are passed.
        inputManager?.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    fun checkIfRequiredSensorsAvailable(context: Context):Boolean{
        val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val gyroSensor: Sensor?
        val accelerometer: Sensor?
        val magnetometer: Sensor?
        accelerometer =
            sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
        gyroSensor =
            sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE)
        // Returns true only when the device reports a default accelerometer, magnetometer and
        // gyroscope; if any one is missing, it returns false.
        if (accelerometer != null && magnetometer != null && gyroSensor != null)
            return true
        else return false
    }

}
