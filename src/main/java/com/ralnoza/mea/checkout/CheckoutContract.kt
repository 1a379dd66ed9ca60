/*
 * Defines the checkout screen contract. The view gets loading, error, app-state and
 * purchase-result callbacks. The presenter offers card-field checks and payment requests, and
 * results reach the view only after onSubscribe.
 */
package com.ralnoza.mea.checkout

import com.ralnoza.mea.base.BasePresenter
import com.ralnoza.mea.base.BaseView
import com.ralnoza.mea.selectlanguage.domain.GetAppState

interface CheckoutContract {

    interface View: BaseView<Presenter> {

        fun showLoading()

        fun dismissLoading()

        fun showError(message: String)

        fun setAppState(state: GetAppState.ResponseValue)

        /**
         * Called after tokenization, with the token plus the card number and name the user
         * entered.
         */
        fun onTokenGenerated(token: String, cardNumber: String, name: String)

        fun showPurchaseSuccess(message: String)

        fun showPurchaseFail(error: String)
    }

    interface Presenter: BasePresenter {

        fun getAppState()

        fun isCvvValid(number: String, cvv: String): Boolean

        fun isCardNoValid(number: String): Boolean

        fun isCardNameValid(name: String): Boolean

        fun isCardNumberEmpty(number: String): Boolean

        /**
         * The presenter expects five characters in "month|year" form, such as "08|27".
         */
        fun isExpiryValid(expiry: String): Boolean

        fun onSubscribe(view: View)

        /**
         * The token comes from onTokenGenerated, so the view calls this only after tokenization
         * succeeds.
         */
        fun processPayment(token: String, cardType: String, name: String, productId: String, email: String)
    }

}
