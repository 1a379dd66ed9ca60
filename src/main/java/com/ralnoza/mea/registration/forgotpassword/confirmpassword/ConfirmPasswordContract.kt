/*
 * Defines the two sides of the confirm-password screen: the presenter receives the view and both
 * typed passwords, and the view exposes loading and error callbacks.
 */
package com.ralnoza.mea.registration.forgotpassword.confirmpassword

import com.ralnoza.mea.base.BasePresenter
import com.ralnoza.mea.base.BaseView

interface ConfirmPasswordContract {
    interface Presenter : BasePresenter {
        fun subscribe(view: View)
        fun changePassword(newPassword: String, confirmPassword: String)
    }

    interface View : BaseView<Presenter> {
        fun showLoading()
        fun hideLoading()
        fun showInvalidPassword()
        fun showMismatchError()
    }
}
