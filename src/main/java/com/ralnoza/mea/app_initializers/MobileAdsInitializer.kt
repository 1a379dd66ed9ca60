/*
 * AndroidX Startup initializer that starts the Mobile Ads SDK and logs when the SDK's completion
 * callback fires.
 */
package com.ralnoza.mea.app_initializers

import android.content.Context
import android.util.Log
import androidx.startup.Initializer
import com.google.android.gms.ads.MobileAds

class MobileAdsInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        MobileAds.initialize(context) {
            Log.d("MobileAdsInitializer", "Ads Initialization Success")
        }
    }

    /**
     * The list is empty, so no other initializer has to run first.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return arrayListOf()
    }
}
