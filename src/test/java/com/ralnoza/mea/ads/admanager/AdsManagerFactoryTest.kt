package com.ralnoza.mea.ads.admanager

import android.os.Looper
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralnoza.mea.ads.AdsPlatformEnum
import com.ralnoza.mea.ads.AdsTypeEnum
import com.ralnoza.mea.ads.models.AdsInfoItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The ad slot walks its list of ad units: every unit that fails to load hands on to the next. */
@RunWith(RobolectricTestRunner::class)
class AdsManagerFactoryTest {

    @Test
    fun everyFailedAdUnitHandsOnToTheNextUntilTheListEnds() {
        val context = RuntimeEnvironment.getApplication()
        val adParent = ConstraintLayout(context)
        ConstraintLayout(context).addView(adParent, ConstraintLayout.LayoutParams(0, 0))
        val adContainer = FrameLayout(context)
        val items = listOf(
            AdsInfoItem(1, AdsPlatformEnum.AdManager, AdsTypeEnum.Mpu, "/1/mpu"),
            AdsInfoItem(2, AdsPlatformEnum.AdManager, AdsTypeEnum.Native, "/1/native"),
            AdsInfoItem(3, AdsPlatformEnum.Teads, AdsTypeEnum.Native, "84242")
        )
        val factory = AdsManagerFactory(context, adContainer, items, adParent)

        factory.initiateAdManager()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(3, factory.currentIndex)
        // The last unit tried was the Teads in-read: its 16:9 slot holds no ad.
        assertEquals("H,16:9", (adParent.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio)
        assertEquals(0, adContainer.childCount)
    }
}
