package com.ralnoza.mea.redeemcode

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.ralnoza.mea.R
import com.ralnoza.mea.StandInDataLayer
import com.ralnoza.mea.cancel_subscription.CancelSubscriptionActivity
import com.ralnoza.mea.happeningdetails.HappeningDetailActivity
import com.ralnoza.mea.player.PlayerActivity
import com.ralnoza.mea.settings.signInAsTheAppDoes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Redeeming a code and cancelling a subscription in the started app, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class RedeemAndCancelJobsTest {
    private val data = StandInDataLayer()

    @After
    fun stop() = data.close()

    /**
     * On the older happening page, play on a locked video offers the redeem dialog; a code
     * that the server refuses leaves it open with the server's message; the code for the page's
     * video is taken, the dialog closes, and the refreshed page, which the code unlocked, plays it.
     */
    @Test
    fun theCodeForThePagesVideoUnlocksItAndAnotherIsRefused() {
        data.signInAsTheAppDoes()
        val intent = Intent(RuntimeEnvironment.getApplication(), HappeningDetailActivity::class.java).putExtra("video_id", "1523")
        val page = Robolectric.buildActivity(HappeningDetailActivity::class.java, intent).setup().get()
        data.await { page.findViewById<TextView>(R.id.name)?.text?.toString() == "Harbor Fireworks" }
        page.findViewById<View>(R.id.play_image).performClick()
        val dialog = data.shown { page.supportFragmentManager.findFragmentByTag("RedeemDialogFragment") as RedeemDialogFragment? }
        data.await { dialog.isResumed }
        val code = dialog.requireView().findViewById<TextInputEditText>(R.id.etRedeemCode)
        code.setText("FREE-VIP")
        dialog.requireView().findViewById<TextView>(R.id.btRedeem).performClick()
        data.await { code.error != null }
        assertEquals("This code is not valid for this video", code.error.toString())
        assertEquals(true, dialog.isAdded)

        code.setText("HARBOR-PASS")
        dialog.requireView().findViewById<TextView>(R.id.btRedeem).performClick()
        data.await { !dialog.isAdded }
        var started: Intent? = null
        data.await { shadowOf(page).nextStartedActivity?.also { started = it } != null }
        assertEquals(PlayerActivity::class.java.name, started!!.component!!.className)
    }

    /** The cancel screen opens the portal for the signed-in user with the session token; the portal's failure is shown. */
    @Test
    fun theCancelScreenOpensThePortalForTheUser() {
        val token = data.signInAsTheAppDoes()
        val screen = Robolectric.buildActivity(CancelSubscriptionActivity::class.java).setup().get()
        val portal = screen.findViewById<WebView>(R.id.webView)
        data.await { shadowOf(portal).lastLoadedUrl != null }
        assertEquals("https://portal.videoapp.example/subscribers/inapp/unsubscribe/begin?userId=1&lang=en", shadowOf(portal).lastLoadedUrl)
        assertEquals(mapOf("accessToken" to token), shadowOf(portal).lastAdditionalHttpHeaders)

        @Suppress("DEPRECATION")
        shadowOf(portal).webViewClient.shouldOverrideUrlLoading(portal, "https://portal.videoapp.example/done?state=failed&message=Not+now")
        val shown = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvApiResultMessage).text.toString()
        assertEquals("Not now", shown)
    }
}
