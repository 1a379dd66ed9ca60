/*
 * Gets a device location from the fused location provider and logs it. getLocation asks for the
 * last known location. A null result or a failed task both go to onFailure, which checks that the
 * location settings allow a balanced-power request. If they do, it requests updates that
 * locationCallback logs and stops after the first fix. If the settings are off but can be fixed, a
 * system dialog is shown from the hosting Activity.
 */
package com.ralnoza.mea.location

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Location
import android.util.Log

import androidx.core.app.ActivityCompat
import androidx.core.content.PermissionChecker

import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener

class AppLocationManager(private val context: Context) : OnSuccessListener<Location?>,
    OnFailureListener {

    private val TAG = AppLocationManager::class.java.simpleName
    private val mFusedLocationClient: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(context)
    /**
     * Request code that comes back to the Activity's onActivityResult once the user answers the
     * location-settings dialog.
     */
    internal var REQUEST_CHECK_SETTINGS = 101

    /**
     * Shared by every update request this class makes, so removeLocationUpdates(this) inside it
     * cancels that same registration.
     */
    private val locationCallback: LocationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            Log.d(TAG, "onLocationResult")
            super.onLocationResult(locationResult)
            Log.d(TAG, "Latitude: " + locationResult.lastLocation?.latitude)
            Log.d(TAG, "Longitude: " + locationResult.lastLocation?.longitude)
            // Removing the updates after the first result turns the request into a one-shot fix
            // instead of a continuous stream.
            mFusedLocationClient.removeLocationUpdates(this)

        }

        override fun onLocationAvailability(locationAvailability: LocationAvailability) {
            Log.d(TAG, "onLocationAvailability")
            super.onLocationAvailability(locationAvailability)


        }
    }

    /**
     * The lint check is suppressed because the permission test is done by hand inside the method.
     */
    @SuppressLint("MissingPermission")
    fun getLocation() {
        // Fine or coarse permission must already be granted. Otherwise the call returns
        // without asking and no callback runs.
        if (ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // Each getLastLocation call returns its own task: success is heard on the first and
            // failure on the second, and both end in this class's own onSuccess or onFailure.
            mFusedLocationClient.getLastLocation().addOnSuccessListener(this)
            mFusedLocationClient.getLastLocation().addOnFailureListener(this)
        }
    }

    /**
     * Only a null last location leads anywhere: it is turned into a failure, so the settings check
     * and a fresh request run.
     */
    override fun onSuccess(location: Location?) {
        if (location == null) {
            onFailure(java.lang.Exception("Location is null!!"))
        }
    }

    override fun onFailure(e: Exception) {
        val mLocationRequest = LocationRequest()
        // The same request object is used both for the settings check and for the updates, so the
        // check matches what is later asked for.
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(mLocationRequest)
        val client = LocationServices.getSettingsClient(context)
        val task = client.checkLocationSettings(builder.build())
        task.addOnSuccessListener { locationSettingsResponse ->
            if (PermissionChecker.checkCallingOrSelfPermission(
                    context,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // Results go to locationCallback, which logs the coordinates and removes these
                // updates after the first result.
                mFusedLocationClient.requestLocationUpdates(mLocationRequest, locationCallback, null)
            }
        }
        // Settings failures that cannot be resolved by the user end here with nothing requested.
        task.addOnFailureListener { e ->
            if (e is ResolvableApiException) {
                try {
                    // The context must be an Activity, or this cast throws.
                    e.startResolutionForResult(context as Activity, REQUEST_CHECK_SETTINGS)
                } catch (sendEx: IntentSender.SendIntentException) { // ignore here
                }
            }
        }
    }

    fun requestLocation(){

    }

}
