/*
 * Contract for the screen where a reset code and a new password are entered. The View shows
 * per-field errors, a message, or moves on, and the Presenter checks input while a view is
 * attached.
 */
package com.ralnoza.mea.registration.forgotpassword.entercode

import com.ralnoza.mea.base.BasePresenter
import com.ralnoza.mea.base.BaseView

interface EnterCodeContract {
    interface View: BaseView<Presenter> {

        fun showInvalidCode()
        fun showInvalidPassword()
        fun showError(message: String?)
        fun showMismatchError()
        fun showNextScreen()
    }

    interface Presenter: BasePresenter {
        /**
         * The fragment trims all three values before passing them, so the presenter sees no
         * leading or trailing whitespace.
         */
        fun validateCode(code: String, newPassword: String, confirmPassword: String)
        fun subscribe(view: View)
        override fun unsubscribe()
    }
}
