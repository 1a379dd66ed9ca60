/*
 * Calls CheckoutManager.generateCardToken with a recording view and checks the order of callbacks
 * when the card token is refused. The view stores one string per callback in calls, and the test
 * pumps the main looper until three have come or ten seconds pass.
 */
package com.ralnoza.mea.checkout

import android.os.Looper
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A card payment on the product page starts with a card token from Checkout, which the
 * stand-in refuses: the form is told so and no token reaches it.
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutManagerTest {
    /**
     * Callbacks in arrival order; setAppState records nothing, so it never adds to the count the
     * loop waits on.
     */
    private val calls = mutableListOf<String>()

    private val view = object : CheckoutContract.View {
        override fun showLoading() { calls.add("loading") }
        override fun dismissLoading() { calls.add("loaded") }
        override fun showError(message: String) { calls.add("error $message") }
        override fun setAppState(state: GetAppState.ResponseValue) {}
        override fun onTokenGenerated(token: String, cardNumber: String, name: String) { calls.add("token $token") }
        override fun showPurchaseSuccess(message: String) { calls.add("paid") }
        override fun showPurchaseFail(error: String) { calls.add("failed") }
    }

    @Test
    fun aRefusedCardTokenEndsInAnError() {
        CheckoutManager.generateCardToken("4242424242424242", "Jane Doe", "12|2030", "123", view)
        val end = System.currentTimeMillis() + 10_000
        // Idling runs whatever was posted to the main looper, and the short sleep gives background
        // work time to post. The loop stops at three calls or the deadline, and the assertion then
        // shows what came.
        while (calls.size < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(listOf("loading", "loaded", "error Unable to start checkout"), calls)
    }
}
