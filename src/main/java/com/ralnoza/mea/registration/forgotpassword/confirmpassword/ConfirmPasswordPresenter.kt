/*
 * Checks the two typed passwords and, if they pass, runs the ConfirmPassword use case through
 * UseCaseHandler, showing the view's loading state around the call. The view is held from
 * subscribe until unsubscribe, and every view call is null-guarded, so calls after unsubscribe
 * reach no screen.
 */
package com.ralnoza.mea.registration.forgotpassword.confirmpassword

import com.ralnoza.mea.registration.forgotpassword.domain.ConfirmPassword
import com.ralnoza.mea.utils.UseCaseHandler

import io.reactivex.subscribers.DisposableSubscriber

import javax.inject.Inject

class ConfirmPasswordPresenter @Inject constructor(private val handler: UseCaseHandler,
                                                   private val mConfirmPassword: ConfirmPassword) :
        ConfirmPasswordContract.Presenter {

    private var mView: ConfirmPasswordContract.View? = null

    override fun subscribe(view: ConfirmPasswordContract.View) {
        this.mView = view
    }

    override fun changePassword(newPassword: String, confirmPassword: String) {

        // Fewer than four characters is rejected; for example, "abc" (3) shows the invalid
        // message. The early return sits inside the view check, so with no view attached the
        // method keeps going.
        if (newPassword.length < 4) {
            if (mView != null) {
                mView?.showInvalidPassword()
                return
            }
        }

        // Compares content, so "abcd" against "abce" fails here.
        if (!newPassword.equals(confirmPassword)) {
            if (mView != null) {
                mView?.showMismatchError()
                return
            }
        }

        val values = ConfirmPassword.RequestValues(confirmPassword, "", "")

        if (mView != null) {
            mView?.showLoading()
        }

        handler.execute(mConfirmPassword, values,
                object : DisposableSubscriber<ConfirmPassword.ResponseValue>() {
                    // Loading is hidden on both completion and error; onNext ignores the response.
                    override fun onComplete() {
                        if (mView != null) {
                            mView?.hideLoading()
                        }
                    }

                    override fun onNext(responseValue: ConfirmPassword.ResponseValue) {

                    }

                    override fun onError(t: Throwable) {
                        if (mView != null) {
                            mView?.hideLoading()
                        }
                    }
                })
    }

    override fun unsubscribe() {
        mView = null
    }
}
