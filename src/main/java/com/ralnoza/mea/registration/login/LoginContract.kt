/*
 * Defines the two sides of login: the view forwards credentials to Presenter.login, and the
 * presenter reports validation errors, loading state, API errors and success back through View
 * while subscribed.
 */
package com.ralnoza.mea.registration.login

import com.ralnoza.mea.base.BasePresenter
import com.ralnoza.mea.base.BaseView

interface LoginContract {
    interface View : BaseView<Presenter> {
        fun showAPIError(message: String?)
        fun showInvalidPassword()
        fun showInvalidEmail()
        fun showNextActivity(isLoggedIn: Boolean)
        fun showLoading()
        fun dismissLoading()
        fun onLoginSuccessfull(userId: String)
    }

    interface Presenter : BasePresenter {
        fun login(email: String, password: String)
        fun subscribe(view: View)
        override fun unsubscribe()
    }
}
