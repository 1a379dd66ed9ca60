package com.ralnoza.mea.web_Shop

import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ralnoza.mea.AppStart
import com.ralnoza.mea.BuildConfig
import com.ralnoza.mea.R
import com.ralnoza.mea.StandInDataLayer
import com.ralnoza.mea.data.model.buypoints.GetPointsPackData
import com.ralnoza.mea.my_Tabs.MyTabsActivity
import com.ralnoza.mea.userpoints.BuyPointsDialog
import com.ralnoza.mea.settings.signInAsTheAppDoes
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The shop tab of the started app against the backend stand-in and the buy-points sheet that
 * its page opens. The stand-in takes no money payments and the store sells nothing here.
 */
@RunWith(RobolectricTestRunner::class)
class WebShopJobsTest {
    private val data = StandInDataLayer()

    @After
    fun stop() = data.close()

    private lateinit var token: String

    /** The shop tab of the signed-in user, its page loaded. */
    private fun shop(): Pair<MyTabsActivity, WebView> {
        token = data.signInAsTheAppDoes()
        val tabs = AppStart.launch().last() as MyTabsActivity
        tabs.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.action_shop
        val page = data.shown { tabs.findViewById<WebView>(R.id.shop_webview)?.takeIf { shadowOf(it).lastLoadedUrl != null } }
        return tabs to page
    }

    /** Asks for the product's redeem as the store's page does, and confirms it. */
    private fun redeem(page: WebView, productId: String) {
        shadowOf(page).webViewClient.onLoadResource(page, "https://store.example/?navigation=redeemProduct&productId=$productId")
        val confirm = data.shown { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.btnDone) != null } }
        confirm.findViewById<Button>(R.id.btnDone).performClick()
    }

    /** The user's points at the server. */
    private fun points(): Int = JSONObject(OkHttpClient().newCall(Request.Builder().url(BuildConfig.BASE_URL + "gamification/points")
        .header("Authorization", token).build()).execute().body!!.string()).getJSONObject("data").getInt("points")

    /**
     * Tab 3 loads the store with the user's token; a product redeemed there (the profile's
     * giveaway) costs the user its points, and once they fall short of another's the buy-points
     * sheet opens instead.
     */
    @Test
    fun theShopTabRedeemsWithTheUsersPointsAndOffersPointsWhenTheyFallShort() {
        val (tabs, page) = shop()
        assertTrue(shadowOf(page).lastLoadedUrl.startsWith("https://store.example/?userToken=$token&"))

        redeem(page, "2342")
        data.shown { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<TextView>(R.id.tvApiResultTitle)?.text == tabs.getString(R.string.redeem_success_title) } }
        assertEquals(651, points())

        redeem(page, "2291")
        data.shown { tabs.supportFragmentManager.fragments.filterIsInstance<BuyPointsDialog>().firstOrNull() }
        assertEquals(651, points())
    }

    /** A shop opened again after a redeem asks for no redeem of its own: only the user's own confirmations redeem. */
    @Test
    fun aShopOpenedAgainAfterARedeemRedeemsOnlyWhatTheUserConfirms() {
        val (tabs, page) = shop()
        fun successes() = ShadowDialog.getShownDialogs().count { it.findViewById<TextView>(R.id.tvApiResultTitle)?.text == tabs.getString(R.string.redeem_success_title) }
        redeem(page, "2342")
        data.await { successes() == 1 }
        val tabBar = tabs.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        tabBar.selectedItemId = R.id.action_home
        data.await { tabs.findViewById<WebView>(R.id.shop_webview) == null }
        tabBar.selectedItemId = R.id.action_shop
        val again = data.shown { tabs.findViewById<WebView>(R.id.shop_webview)?.takeIf { it !== page && shadowOf(it).lastLoadedUrl != null } }

        redeem(again, "2342")
        data.await { successes() == 2 }
        assertEquals(151, points())
        assertEquals(emptyList<String>(), AppStart.appDialogMessages())
    }

    /** The page's buy-points link opens the sheet with the server's packs; buying the first one ends unpaid. */
    @Test
    fun theBuyPointsSheetListsThePacksAndAPurchaseEndsUnpaid() {
        val (tabs, page) = shop()
        shadowOf(page).webViewClient.onLoadResource(page, "https://store.example/?navigation=buyPointsDrawer")
        val sheet = data.shown { tabs.supportFragmentManager.fragments.filterIsInstance<BuyPointsDialog>().firstOrNull() }
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.pointsPackList)
        data.await { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val prices = (0 until list.adapter!!.itemCount).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.pointsCost).text.toString()
        }
        assertEquals(listOf("$0.99", "$4.99", "$9.99"), prices)

        sheet.onPointsPackClick(GetPointsPackData(productId = "1135", isAvailable = true))
        data.await { tabs.getString(R.string.iap_message_failed) in AppStart.appDialogMessages() }
    }
}
