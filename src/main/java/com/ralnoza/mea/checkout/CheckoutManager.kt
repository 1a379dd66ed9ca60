/*
 * Turns card details into a card token with CheckoutKit on a background AsyncTask and reports the
 * result to a view. The manager is a singleton, so the view and a count of running requests are
 * shared by every call. The view is dropped only when that count returns to zero.
 */
package com.ralnoza.mea.checkout

import com.checkout.CheckoutKit
import com.checkout.exceptions.CardException
import com.checkout.exceptions.CheckoutException
import com.checkout.httpconnector.Response
import com.checkout.models.Card
import com.checkout.models.CardTokenResponse

import android.os.AsyncTask

object CheckoutManager {

    private var mView: CheckoutContract.View? = null
    /**
     * Counts requests that have not yet posted a result.
     */
    private var pending = 0
    private var ck: CheckoutKit = CheckoutKit.getInstance("YOUR_CHECKOUT_PUBLIC_KEY",
            CheckoutKit.Environment.LIVE)

    fun generateCardToken(cardNumber: String, name: String, expiry: String,
                          cvv: String, view: CheckoutContract.View?) {
        // expiry is given as "month|year"
        val (month, year) = expiry.split('|')
        // Only the latest view is kept, so results of earlier requests still running also go to
        // it. An expiry with no '|' throws above, before this state changes.
        this.mView = view
        pending++
        view?.showLoading()
        // doInBackground runs off the main thread; onPostExecute runs on the main thread.
        ConnectionTask(cardNumber, name, month, year, cvv).execute()
    }

    class ConnectionTask(private val cardNumber: String,
                         private val name: String,
                         private val month: String,
                         private val year: String,
                         private val cvv: String): AsyncTask<String, Void, Boolean>() {
        /**
         * Assigned only when no exception is thrown, and read only when the result is true.
         */
        private lateinit var response: Response<CardTokenResponse>
        override fun doInBackground(vararg params: String?): Boolean {
            try {
                val card = Card(cardNumber, name, month, year, cvv)
                response = ck.createCardToken(card)
                if (response.hasError)
                    return false
            } catch (e: CardException) {
                e.printStackTrace()
                return false
            } catch (e: CheckoutException) {
                e.printStackTrace()
                return false
            }

            return true
        }

        override fun onPostExecute(result: Boolean?) {
            super.onPostExecute(result)
            // On success loading stays shown, because the view goes on to the payment request.
            if (result!!) {
                mView?.onTokenGenerated(response.model.cardToken, cardNumber, name)
            } else {
                mView?.dismissLoading()
                mView?.showError("Unable to start checkout")
            }
            // With two requests running, the first to finish drops pending to 1 and keeps the
            // view.
            if (--pending == 0)
                mView = null
        }
    }
}
