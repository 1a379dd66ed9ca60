/*
 * Validates the email and password, then runs the LoginUser use case through UseCaseHandler and
 * turns its response into calls on the attached view. The view is held in mView between subscribe
 * and unsubscribe, and every callback goes through a null-safe call, so results that arrive while
 * no view is attached are dropped. A successful response sets the analytics identity and reports
 * the user id. Any other status, or an error, shows an API error.
 */
package com.ralnoza.mea.registration.login

import android.util.Log
import android.util.Patterns

import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.Event
import com.ralnoza.mea.registration.login.domain.LoginUser
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.utils.UseCaseHandler

import io.reactivex.subscribers.DisposableSubscriber

import javax.inject.Inject

/**
 * Listens to user actions from the UI ([LoginFragment]), retrieves the data and updates the
 * UI as required.
 *
 * By marking the constructor with `@Inject`, Dagger injects the dependencies required to create an
 * instance of the LoginPresenter (if it fails, it emits a compiler error).
 */
class LoginPresenter @Inject constructor(
    private val handler: UseCaseHandler,
    private val mLoginUser: LoginUser
) : LoginContract.Presenter {

    private var mView: LoginContract.View? = null


    override fun subscribe(view: LoginContract.View) {
        this.mView = view
    }

    override fun unsubscribe() {
        mView = null
    }


    override fun login(email: String, password: String) {

        // Email is checked first, so when both inputs are bad only the email error shows and no
        // request is made.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            mView?.showInvalidEmail()
            return
        }

        // Passwords shorter than six characters are rejected, so "abc12" (5) fails while "abc123"
        // passes.
        if (password.length < 6) {
            mView?.showInvalidPassword()
            return
        }

        // Loading shows only once both checks pass; onComplete or onError closes it, not onNext.
        mView?.showLoading()

        val requestValues =
            LoginUser.RequestValues(email, password)
        handler.execute(
            mLoginUser,
            requestValues,
            object : DisposableSubscriber<LoginUser.ResponseValue>() {
                override fun onNext(responseValue: LoginUser.ResponseValue) {

                    // A null status becomes an empty string and falls into the failure branch;
                    // "SUCCESS" also matches since case is ignored.
                    if (responseValue.response.status.orEmpty().equals("success", ignoreCase = true)) {
                        responseValue.response.responseData?.appUser?.fullName?.let { Log.d("response", it) }

                        // Identity is set only when the response carries an appUser; a missing
                        // user id is sent as an empty string.
                        responseValue.response.responseData?.appUser?.let { appUser ->
                            // Set the analytics user identity.
                            AnalyticsManager.getInstance()
                                .setIdentity(
                                    appUser.email.orEmpty(),
                                    responseValue.response.responseData?.appUser?.userId ?: "",
                                    appUser.gender,
                                    appUser.isPaid,
                                    appUser.socialAccountId,
                                    appUser.fullName,
                                    appUser.creationDate,
                                    appUser.continent,
                                    appUser.country,
                                    appUser.osDeviceId,
                                    appUser.socialNetwork
                                )
                        }

                        // Called even without an appUser, in which case the view receives an empty
                        // user id.
                        mView?.onLoginSuccessfull(
                            userId = responseValue.response.responseData?.appUser?.userId.orEmpty()
                        )
                    } else {
                        mView?.showAPIError(responseValue.response.message)
                        AnalyticsManager.getInstance()
                            .track(
                                Event.EVENT_LOGIN_ATTEMPT_FAILED,
                                AnalyticsParamUtils.platformEmailParams
                                    ("Normal","")
                            )
                    }
                }

                override fun onError(t: Throwable) {
                    Log.d("response", "error")
                    // Loading is closed here too, because onComplete does not follow onError in a
                    // reactive stream.
                    mView?.showAPIError(t.message)
                    mView?.dismissLoading()
                    t.printStackTrace()
                }

                override fun onComplete() {
                    Log.d("response", "complete")
                    mView?.dismissLoading()
                }
            })


    }

}
