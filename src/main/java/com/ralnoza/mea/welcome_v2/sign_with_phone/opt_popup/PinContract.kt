/*
 * Defines how the OTP entry view and its presenter talk to each other. The presenter submits the
 * code, and the view shows loading, errors or a successful login.
 */
package com.ralnoza.mea.welcome_v2.sign_with_phone.opt_popup

import com.ralnoza.mea.base.BasePresenter
import com.ralnoza.mea.base.BaseView

interface PinContract {

    interface View : BaseView<Presenter> {
        fun showErrorDialog(message: String?)
        fun loginSuccess(userId: String?)
        fun showLoading(show: Boolean)

    }

    interface Presenter : BasePresenter {
        fun subscribe(view: View)
        override fun unsubscribe()
        fun submitOTP(phoneNumber: String, otp: String, countryCode: String)
    }

}
