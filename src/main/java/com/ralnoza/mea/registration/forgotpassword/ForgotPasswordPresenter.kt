package com.ralnoza.mea.registration.forgotpassword

import android.content.SharedPreferences
import android.util.Patterns
import com.ralnoza.mea.registration.forgotpassword.domain.ForgotPassword
import com.ralnoza.mea.utils.UseCaseHandler
import io.reactivex.subscribers.DisposableSubscriber
import javax.inject.Inject

/***
 * This is responsible for controlling the view (by calling the appropriate methods on the view)
 */

class ForgotPasswordPresenter @Inject constructor(private val useCaseHandler: UseCaseHandler, private val mForgotPassword:ForgotPassword, private val prefs:SharedPreferences)
    : ForgotPasswordContract.Presenter {

    /**
     * Null while no view is subscribed; every callback goes through ?. so results arriving then
     * are ignored.
     */
    private var mView: ForgotPasswordContract.View ? = null

    /**
     * subscribe view
     */
    override fun subscribe (view: ForgotPasswordContract.View) {
        mView = view
    }

    /**
     * unsubscribe view
     */
    override fun unsubscribe () {
        mView = null
    }

    /***
     * Requests a password reset for the given email
     * @param email email entered by user
     */
    override fun forgotPassword(email: String) {

        // if empty email passed
        if (email.isEmpty()) {
            mView?.showEmptyEmail()
            return
        }

        // if incorrect email format passed
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            // Checked after emptiness, so an empty entry gets its own message instead of the
            // format error.
            mView?.showInvalidEmail()
            return
        }

        // to show loading
        mView?.showLoading()

        val requestValue: ForgotPassword.RequestValues = ForgotPassword.RequestValues (email)

        // onNext decides success from the response status; onError shows the throwable's message.
        useCaseHandler.execute(mForgotPassword, requestValue, object : DisposableSubscriber<ForgotPassword.ResponseValue>() {
            override fun onError(e: Throwable) {
                mView?.showAPIError(e.message)
            }

            override fun onComplete() {
                mView?.hideLoading()
            }

            override fun onNext(response: ForgotPassword.ResponseValue) {
                // if success
                // Call next screen
                if(response.response.status != null && response.response.status.equals("success", true)) {
                    // Saved under "forgot_password" before navigating, only on a success status.
                    prefs.edit().putString("forgot_password", email).apply()

                    // Call navigation
                    mView?.navigateToCodeScreen()

                } else {
                    mView?.showAPIError(response.response.message)
                }
            }
        })

    }
}
