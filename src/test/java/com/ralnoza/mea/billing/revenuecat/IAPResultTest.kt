package com.ralnoza.mea.billing.revenuecat

import com.ralnoza.mea.R
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * A purchase that went through but is not confirmed yet is told apart from a failed one: the
 * pending message, the info icon and blue; a refused purchase gets the failure message and red.
 */
class IAPResultTest {
    @Test
    fun unconfirmedPurchasesArePendingAndRefusedOnesFail() {
        for (result in listOf(IAPResult.PaymentPending, IAPResult.PurchaseConfirmationFailed, IAPResult.PurchaseCouldNotBeValidated)) {
            assertEquals(R.string.iap_message_pending, result.description)
            assertEquals(R.drawable.ic_info_icon, result.icon)
            assertEquals(R.color.dark_blue, result.rippleColor)
        }
        assertEquals(R.string.iap_message_notallowed, IAPResult.PurchaseNotAllowed.description)
        assertEquals(R.string.iap_message_failed, IAPResult.PurchaseIsInvalid.description)
        assertEquals(R.drawable.ic_error_icon, IAPResult.PurchaseIsInvalid.icon)
        assertEquals(R.color.neon_red, IAPResult.UserCancelledPurchaseIntent.rippleColor)
        assertEquals(-6, IAPResult.PurchaseIsInvalid.errorCode())
        assertEquals(-2, IAPResult.ProductNotFound.errorCode())
    }
}
