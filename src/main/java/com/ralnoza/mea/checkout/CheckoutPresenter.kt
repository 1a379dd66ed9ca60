/*
 * Validates card fields with CardValidator and sends payment and app-state requests through
 * UseCaseHandler. Results go to whichever view is subscribed. Each request gets a new inner
 * subscriber that reads mView when a result arrives, so results after unsubscribe are ignored.
 */
package com.ralnoza.mea.checkout

import android.util.Log

import com.checkout.CardValidator
import com.ralnoza.mea.checkout.domain.CheckoutUseCase
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.utils.UseCaseHandler

import io.reactivex.subscribers.DisposableSubscriber

import javax.inject.Inject

class CheckoutPresenter @Inject constructor(
        private val handler: UseCaseHandler,
        private val checkout: CheckoutUseCase,
        private val getAppState: GetAppState
):
        CheckoutContract.Presenter {

    private var mView: CheckoutContract.View? = null

    override fun getAppState() {
        handler.execute(getAppState, GetAppState.RequestValues(), AppStateResponse())
    }

    override fun processPayment(token: String, cardType: String, name: String, productId: String, email: String) {
        val request = CheckoutUseCase.RequestValues(cardType, name, productId, token, email)
        handler.execute(checkout, request, CheckoutSubscriber())
    }

    override fun isCvvValid(number: String, cvv: String): Boolean {
        // Allowed CVV length depends on the card type found from the number.
        val cardType = CardValidator.getCardType(number)
        return CardValidator.validateCVV(cvv, cardType)
    }

    override fun isCardNoValid(number: String): Boolean {
        return CardValidator.validateCardNumber(number)
    }

    override fun isCardNameValid(name: String): Boolean {
        return name.isNotEmpty()
    }

    override fun isCardNumberEmpty(number: String): Boolean {
        return number.isNotEmpty()
    }

    override fun isExpiryValid(expiry: String): Boolean {
        // For example, "08|27" splits into month 8 and year 27. A part that is not a number makes
        // toInt throw.
        if (expiry.length != 5) return false
        val (month, year) = expiry.split("|")
        return CardValidator.validateExpiryDate(month.toInt(), year.toInt())
    }

    override fun onSubscribe(view: CheckoutContract.View) {
        mView = view
    }

    override fun unsubscribe() {
        mView = null
    }

    private inner class AppStateResponse : DisposableSubscriber<GetAppState.ResponseValue>() {

        override fun onComplete() {}

        override fun onNext(t: GetAppState.ResponseValue?) {
            if (t != null)
                mView?.setAppState(t)
        }

        override fun onError(t: Throwable?) {
            t?.printStackTrace()
        }

    }

    private inner class CheckoutSubscriber: DisposableSubscriber<CheckoutUseCase.ResponseValues>() {
        override fun onComplete() {
            mView?.dismissLoading()
        }

        override fun onNext(t: CheckoutUseCase.ResponseValues?) {
            // The comparison ignores case, so "SUCCESS" counts. A null status or response goes to
            // the fail branch.
            if(t?.response?.status.equals("success", true)) {
                t?.response?.message?.let {
                    mView?.showPurchaseSuccess(it)
                }
            } else {
                // A missing message is shown as an empty string.
                mView?.showPurchaseFail(t?.response?.message ?: "")
            }
            t?.response?.message?.let { Log.d("CheckoutFragment", it) }
        }

        /**
         * An error only hides the loading indicator; no message is shown.
         */
        override fun onError(t: Throwable?) {
            mView?.dismissLoading()
        }

    }
}
