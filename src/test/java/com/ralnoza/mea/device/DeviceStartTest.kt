package com.ralnoza.mea.device

import android.content.Context
import androidx.startup.AppInitializer
import com.ralnoza.mea.AppStart
import com.ralnoza.mea.StandInDataLayer
import com.ralnoza.mea.app_initializers.MobileAdsInitializer
import com.revenuecat.purchases.Purchases
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app's start on the device that robolectric.properties gives it (ShadowDeviceInstrumentation). */
@RunWith(RobolectricTestRunner::class)
class DeviceStartTest {
    private val data = StandInDataLayer()

    @After
    fun close() = data.close()

    /** The process's startup provider has run the ads initializer; RevenueCat starts with the INTERNET permission granted at install. */
    @Test
    fun theProcessStartRunsTheInitializersAndTheStoreClient() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(AppInitializer.getInstance(app).isEagerlyInitialized(MobileAdsInitializer::class.java))
        data.await { Purchases.isConfigured }
    }

    /** The splash registers the device with its push token, then downloads the hot videos' images. */
    @Test
    fun theSplashRegistersTheDeviceAndDownloadsTheHotVideos() {
        AppStart.launch()
        val videos = RuntimeEnvironment.getApplication().getDir("videos", Context.MODE_PRIVATE)
        data.await { videos.list().orEmpty().isNotEmpty() }
    }
}
