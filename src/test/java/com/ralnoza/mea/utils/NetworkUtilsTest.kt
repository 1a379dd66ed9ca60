/*
 * Checks that NetworkUtils splits an operator code into an MCC, its first three digits, and an
 * MNC, the rest. The code comes from the shadowed TelephonyManager's network operator, and from
 * the SIM operator when the network operator is empty.
 */
package com.ralnoza.mea.utils

import android.content.Context
import android.telephony.TelephonyManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The MCC and MNC that the header interceptor sends come from the network operator, else the SIM's. */
@RunWith(RobolectricTestRunner::class)
class NetworkUtilsTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val telephony = shadowOf(context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)

    @Test
    fun operatorSplitsIntoMccAndMnc() {
        // "42402" gives MCC 424 and MNC 02; the leading zero is kept because the MNC is text.
        telephony.setNetworkOperator("42402")
        assertEquals("424", NetworkUtils.getMCC(context))
        assertEquals("02", NetworkUtils.getMNC(context))
    }

    @Test
    fun simOperatorIsTheFallbackAndShortCodesGiveNothing() {
        telephony.setNetworkOperator("")
        telephony.setSimOperator("310260")
        assertEquals("310", NetworkUtils.getMCC(context))
        assertEquals("260", NetworkUtils.getMNC(context))
        // A four-character code yields empty strings for both parts, not 310 and 2.
        telephony.setSimOperator("3102")
        assertEquals("", NetworkUtils.getMCC(context))
        assertEquals("", NetworkUtils.getMNC(context))
    }
}
