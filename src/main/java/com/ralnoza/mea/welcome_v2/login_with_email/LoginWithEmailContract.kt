/*
 * Declares the contract between the email login screen and its presenter. The view shows loading,
 * field errors, the login outcome and the next screen. The presenter takes the view through
 * subscribe and validates fields before starting a login.
 */
package com.ralnoza.mea.welcome_v2.login_with_email

import com.ralnoza.mea.base.BasePresenter
import com.ralnoza.mea.base.BaseView

interface LoginWithEmailContract {

    interface View: BaseView<Presenter> {

        fun showLoading(show: Boolean)
        /**
         * errorMessage may be null; the fragment then shows its built-in login error text.
         */
        fun loginResponse(isSuccess: Boolean, errorMessage: String?)
        fun changeEmailErrorMessage(errorMsg: String)
        fun changePasswordErrorMessage(errorMsg: String)
        fun showActivationScreen()
        fun goToMainActivity()
    }

    interface Presenter: BasePresenter {

        fun subscribe(view: LoginWithEmailContract.View)
        override fun unsubscribe()
        fun validateEmail(email: String): Boolean
        fun validatePassword(password: String): Boolean
        fun loginUsingEmail(email: String, password: String)

    }
}
