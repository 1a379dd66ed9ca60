package com.ralnoza.mea.registration.forgotpassword

import com.ralnoza.mea.base.BasePresenter
import com.ralnoza.mea.base.BaseView

/**
 * This specifies the contract between the view and the presenter.
 */
interface ForgotPasswordContract {

    /**
     * The presenter reaches these through a nullable reference, so a call made after unsubscribe
     * reaches no view.
     */
    interface  View : BaseView<Presenter> {
        /**
         * Shows loading progress bar
         */
        fun showLoading ()

        /**
         * Hides loading progress bar
         */
        fun hideLoading()

        /**
         * Apis failed
         */
        fun showAPIError(message: String?)

        /**
         * email invalid
         */
        fun showInvalidEmail()

        /**
         * empty email
         */
        fun showEmptyEmail()

        /**
         * navigate the code screen
         */
        fun navigateToCodeScreen()
    }

    /**
     * forgotPassword does not trim its input, so callers trim first for an all-blank entry to
     * count as empty rather than invalid.
     */
    interface Presenter : BasePresenter {

        /**
         * subscribe view
         */
        fun subscribe (view: View)

        /**
         * unsubscribe view
         */
        override fun unsubscribe ()

        /**
         * forgot password
         */
        fun forgotPassword(email: String)
    }
}
