/*
 * Checks showPlayStoreSubscriptionAlert: the JSON payload's title and description fill the dialog,
 * and its button starts an activity whose data URI is the store's subscription page.
 * showAndTapButton builds a fresh activity for each call, shows the alert, clicks the button and
 * returns the URI of the next started intent.
 */
package com.ralnoza.mea.utils

import android.app.Activity
import android.app.AlertDialog
import android.widget.Button
import android.widget.TextView
import com.ralnoza.mea.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The subscription pop-up a silent push raises shows its payload and leads to the store's subscription page. */
@RunWith(RobolectricTestRunner::class)
class GlobalSubscriptionDialogUtilTest {

    private fun showAndTapButton(subscriptionId: String?): String {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        GlobalSubscriptionDialogUtil.showPlayStoreSubscriptionAlert(
            activity, subscriptionId, """{"title":"Renew","description":"Your plan ends soon"}"""
        )
        val dialog = ShadowAlertDialog.getLatestDialog() as AlertDialog
        assertEquals("Renew", dialog.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("Your plan ends soon", dialog.findViewById<TextView>(R.id.description).text.toString())
        dialog.findViewById<Button>(R.id.btn).performClick()
        // Each call has its own activity, so the started intent read here is the one this tap
        // produced.
        return shadowOf(activity).nextStartedActivity.data.toString()
    }

    @Test
    fun theButtonOpensThePlansSubscriptionOrTheGeneralPage() {
        // With an id, the URI carries sku and package parameters; with null, only the base
        // subscriptions path is opened.
        assertEquals(
            "https://play.google.com/store/account/subscriptions?sku=gold_monthly&package=com.ralnoza.mea",
            showAndTapButton("gold_monthly")
        )
        assertEquals("https://play.google.com/store/account/subscriptions", showAndTapButton(null))
    }
}
