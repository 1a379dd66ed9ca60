/*
 * Checks the new password and code locally, then sends the stored email, the password and the code
 * to the ConfirmPassword use case through the handler. The response is turned into View calls.
 * Every callback goes through the nullable mView, so nothing is shown while no view is subscribed.
 */
package com.ralnoza.mea.registration.forgotpassword.entercode

import android.content.SharedPreferences

import com.ralnoza.mea.registration.forgotpassword.domain.ConfirmPassword
import com.ralnoza.mea.utils.UseCaseHandler

import io.reactivex.subscribers.DisposableSubscriber

class EnterCodePresenter(private val handler: UseCaseHandler, private val mConfirmPassword: ConfirmPassword, private val prefs: SharedPreferences): EnterCodeContract.Presenter {

    private var mView: EnterCodeContract.View? = null

    override fun validateCode(code: String, newPassword: String, confirmPassword: String) {
        // Only the first failing check is reported. For example, "abc" with a different
        // confirmation shows only the invalid password error.
        if(newPassword.length < 4) {
            mView?.showInvalidPassword()
            return
        } else if(newPassword != confirmPassword) {
            mView?.showMismatchError()
            return
        } else if(code.isEmpty()) {
            mView?.showInvalidCode()
            return
        }

        // A missing preference value is replaced by an empty string before the request is built.
        val email = prefs.getString("forgot_password", "")
        
        // confirmPassword equals newPassword here, since the checks above returned on any
        // mismatch.
        handler.execute(mConfirmPassword, ConfirmPassword.RequestValues(email ?: "", confirmPassword, code),
                object : DisposableSubscriber<ConfirmPassword.ResponseValue>() {
                    override fun onNext(responseValue: ConfirmPassword.ResponseValue) {
                        val status = responseValue.response.status
                        // The status comparison ignores case, so "SUCCESS" also counts. A null
                        // status falls through to showError.
                        if(status != null && status.equals("success", true)) {
                            mView?.showNextScreen()
                        } else {
                            mView?.showError(responseValue.response.message)
                        }
                    }

                    override fun onComplete() {

                    }

                    override fun onError(t: Throwable) {
                        // A null exception message becomes an empty string for the toast.
                        mView?.showError(t.message ?: "")
                    }

                })
    }

    override fun subscribe(view: EnterCodeContract.View) {
        mView = view
    }

    override fun unsubscribe() {
        mView = null
    }

}
