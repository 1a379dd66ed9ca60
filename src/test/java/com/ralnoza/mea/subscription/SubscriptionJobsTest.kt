package com.ralnoza.mea.subscription

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ralnoza.mea.AppStart
import com.ralnoza.mea.AppStart.Companion.views
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.StandInDataLayer
import com.ralnoza.mea.dcb.DCBFragment
import com.ralnoza.mea.my_Tabs.MyTabsActivity
import com.ralnoza.mea.settings.signInAsTheAppDoes
import com.ralnoza.mea.utils.AutoScrollViewPager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Subscribing from the started app against the backend stand-in: the paywall, the prompt
 * after a return to the app and carrier billing. The stand-in and the store take no
 * payments, so nothing is bought.
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionJobsTest {
    private val data = StandInDataLayer()

    @After
    fun stop() = data.close()

    private fun signedInTabs(): MyTabsActivity {
        data.signInAsTheAppDoes()
        return AppStart.launch().last() as MyTabsActivity
    }

    /** Home's subscribe button opens the paywall for the user; a plan that the page asks for is not bought, and the app says so. */
    @Test
    fun theSubscribeButtonOpensThePaywallAndAPlanEndsUnpaid() {
        val tabs = signedInTabs()
        tabs.findViewById<View>(R.id.sub_lbl).performClick()
        val dialog = data.shown { tabs.supportFragmentManager.findFragmentByTag("SubscriptionDialog") as SubscriptionDialog? }
        val page = dialog.requireView().findViewById<WebView>(R.id.webView)
        val url = data.shown { shadowOf(page).lastLoadedUrl }
        assertTrue(url, url.startsWith("https://inappvip.streaming.example/inapp?userId=1&platform=android"))

        shadowOf(page).webViewClient.onPageStarted(page, "https://inappvip.streaming.example/inapp?product=vip_monthly", null)
        val message = data.shown { AppStart.appDialogMessages().firstOrNull() }
        assertEquals(tabs.getString(R.string.iap_message_failed), message)
        assertTrue(dialog.isAdded)
    }

    /** When the app comes back from the background with the prompt on, the tabs show the server's prompt. */
    @Test
    fun aReturnToTheAppShowsTheSubscriptionPrompt() {
        val app = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(MyTabsActivity::class.java, Intent(app, MyTabsActivity::class.java)).setup()
        // The prompt is on in Remote Config, where SubscriptionPopupHandler reads it.
        (app as MyApplication).remoteConfigUtils!!.subscriptionPromptEnabledStatus = true
        AppStart.returnFromBackground(controller)
        val prompt = data.shown { controller.get().supportFragmentManager.findFragmentByTag("SubscriptionPromptDialogFragment") }
        assertEquals(listOf("Every happening live", "Rooms without ads", "Twice the points"), texts(prompt, R.id.benefit_text))
    }

    /**
     * Discover's carrier banner, swiped to and tapped, opens the carrier's page that the server names; the page takes no
     * payment. The carrier's refusal shows its message, and the app goes on after the dialog's Done.
     */
    @Test
    fun discoversCarrierBannerOpensTheCarrierPage() {
        val tabs = signedInTabs()
        tabs.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.action_globe
        val feed = data.shown { tabs.findViewById<RecyclerView>(R.id.discovery_main_recyclerView)?.takeIf { (it.adapter?.itemCount ?: 0) > 1 } }
        val banners = data.shown { AppStart.scrolledTo(feed, 1)?.let { views(it).filterIsInstance<AutoScrollViewPager>().firstOrNull() }?.takeIf { (it.adapter?.count ?: 0) == 4 } }
        banners.currentItem = 3
        val page = ((banners.adapter as FragmentStatePagerAdapter).instantiateItem(banners, 3) as Fragment).requireView().findViewById<View>(R.id.clickable_view)
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        page.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 0f, 0f, 0))
        val dcb = data.shown { tabs.supportFragmentManager.findFragmentByTag("DCBFragment") as DCBFragment? }
        val carrier = data.shown { shadowOf(dcb.requireView().findViewById<WebView>(R.id.webView)).lastLoadedUrl }
        assertEquals(data.backend.baseUrl() + "files/placeholder.png", carrier)

        val webView = dcb.requireView().findViewById<WebView>(R.id.webView)
        // The carrier's refusal, in the form that a phone hands the page's client.
        val refusal = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(carrier + "?status=failed&message=Not+now")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, refusal)
        shadowOf(Looper.getMainLooper()).idle()
        val result = ShadowDialog.getLatestDialog()
        assertEquals("Not now", result.findViewById<TextView>(R.id.tvApiResultMessage).text.toString())
        AppStart.touch(result.findViewById(R.id.btDone))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(result.isShowing || tabs.isFinishing)
    }

    private fun texts(fragment: Fragment, id: Int): List<String> =
        views(fragment.requireView()).filter { it.id == id && it is TextView }.map { (it as TextView).text.toString() }
}
