package com.ralnoza.mea.billing

import android.content.Intent
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.ralnoza.mea.StandInDataLayer
import com.ralnoza.mea.data.model.subscription.BillingOption
import com.ralnoza.mea.data.model.subscription.SubscriptionItem
import com.ralnoza.mea.productdetail.ProductDetailActivity
import com.ralnoza.mea.settings.signInAsTheAppDoes
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The billing updater that a Play Billing purchase on the product page starts, against the
 * backend stand-in. No store runs here: the purchase is one that the test hands in.
 */
@RunWith(RobolectricTestRunner::class)
class BillingUpdaterTest {
    private val data = StandInDataLayer()

    /** What the app's HTTP client logs (NetworkModule logs bodies outside release builds). */
    private val httpLog = mutableListOf<String>()
    private val logger = Logger.getLogger("okhttp3.OkHttpClient")
    private val handler = object : Handler() {
        override fun publish(record: LogRecord) { synchronized(httpLog) { httpLog += record.message } }
        override fun flush() {}
        override fun close() {}
    }.also { logger.addHandler(it) }

    @After
    fun stop() {
        logger.removeHandler(handler)
        data.close()
    }

    private fun productPage(productId: String?): ProductDetailActivity {
        data.signInAsTheAppDoes()
        val intent = Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity::class.java).putExtra("product_id", productId)
        return Robolectric.buildActivity(ProductDetailActivity::class.java, intent).setup().get()
    }

    /** Hands the page's billing manager a Play result, as the store would, and runs the updater service that it starts. */
    private fun purchaseEnds(responseCode: Int, path: String): List<String> {
        val page = productPage(null)
        BillingManager.subscriptionItem = SubscriptionItem("2291", "Harbor Lights Poster", "4.99",
            listOf(BillingOption("VIP", null, "purchase", "inapp", "vip_monthly")))
        val purchase = Purchase("""{"orderId":"GPA.1","packageName":"com.ralnoza.mea","productId":"vip_monthly","purchaseTime":1760000000000,"purchaseState":0,"purchaseToken":"token-1"}""", "signature")
        page.mBillingManager!!.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(responseCode).build(), mutableListOf(purchase))
        val started = shadowOf(page).nextStartedService
        assertEquals(BillingUpdater::class.java.name, started.component!!.className)
        Robolectric.buildService(BillingUpdater::class.java, started).create().startCommand(0, 1)
        // The answer is logged in full once its "<-- END HTTP" line follows.
        data.await {
            synchronized(httpLog) {
                val answer = httpLog.indexOfFirst { it.startsWith("<-- 200") && it.contains(path) }
                answer >= 0 && httpLog.drop(answer).any { it.startsWith("<-- END HTTP") }
            }
        }
        return synchronized(httpLog) { httpLog.toList() }
    }

    /** A bought plan is posted to the server for validation; the stand-in refuses it (nothing is paid here). */
    @Test
    fun aPurchaseIsPostedForValidation() {
        val log = purchaseEnds(BillingClient.BillingResponseCode.OK, "iap/handleIap")
        assertTrue(log.any { it.startsWith("--> POST") && it.contains("iap/handleIap") })
        assertTrue(log.any { it.contains("Not paid: the stand-in takes no payments") })
    }

    /** A purchase that the store did not complete is reported as a failure, not posted for validation. */
    @Test
    fun aFailedPurchaseIsReportedAsAFailure() {
        val log = purchaseEnds(BillingClient.BillingResponseCode.USER_CANCELED, "payments/purchase/product/fail")
        assertTrue(log.none { it.contains("iap/handleIap") })
    }
}
