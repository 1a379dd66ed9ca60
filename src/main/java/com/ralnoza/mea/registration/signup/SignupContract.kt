/*
 * Contract for the signup screen. The View shows loading state, API errors and errors on
 * individual fields, and then moves on to the next activity. The Presenter takes the name, email,
 * password, device id and gender.
 */
package com.ralnoza.mea.registration.signup

import com.ralnoza.mea.base.BasePresenter
import com.ralnoza.mea.base.BaseView
import com.ralnoza.mea.data.model.AppEnums

interface SignupContract {
    interface View: BaseView<Presenter> {

        fun showLoading()
        fun dismissLoading()
        fun showNextActivity(isLoggedIn: Boolean)
        fun showAPIError(message: String?)

        fun showInvalidName()
        fun showInvalidEmail()
        fun showInvalidPassword()
    }

    interface Presenter: BasePresenter {

        fun signupUser(name: String, email: String, password: String, deviceId: String, gender: AppEnums.Gender)
        fun subscribe(view: View)
    }
}
