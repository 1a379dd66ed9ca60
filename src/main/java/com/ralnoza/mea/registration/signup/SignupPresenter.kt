/*
 * Checks signup input in the order email, password, name, then runs the SignupUser use case
 * through UseCaseHandler and passes the outcome to the view. The view reference is set by
 * subscribe and cleared by unsubscribe, and every callback reaches it through safe calls, so
 * results that arrive after detaching are dropped. The loading indicator is shown before execute
 * and dismissed in onComplete or onError.
 */
package com.ralnoza.mea.registration.signup

import android.util.Log
import android.util.Patterns

import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.data.model.AppEnums
import com.ralnoza.mea.registration.signup.domain.SignupUser
import com.ralnoza.mea.utils.UseCaseHandler

import io.reactivex.subscribers.DisposableSubscriber

import javax.inject.Inject

class SignupPresenter @Inject constructor(
    private val handler: UseCaseHandler,
    private val mSignupUser: SignupUser
) : SignupContract.Presenter {

    private var mView: SignupContract.View? = null

    override fun unsubscribe() {
        mView = null
    }

    override fun subscribe(view: SignupContract.View) {
        mView = view
    }

    override fun signupUser(
        name: String,
        email: String,
        password: String,
        deviceId: String,
        gender: AppEnums.Gender
    ) {
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            mView?.let {
                it.showInvalidEmail()
                return
            }
        }
        // Four characters is the minimum, so "abcd" passes.
        if (password.length < 4) {
            mView?.let {
                it.showInvalidPassword()
                return
            }
        }

        // The fragment trims the name, so a name made only of spaces arrives empty and fails here.
        if (name.isEmpty()) {
            mView?.let {
                it.showInvalidName()
                return
            }
        }

        val requestValues =
 SignupUser.RequestValues(name, email, gender, password, deviceId)

        mView?.showLoading()
        handler.execute(
            mSignupUser,
            requestValues,
object : DisposableSubscriber<SignupUser.ResponseValue>() {
                override fun onNext(responseValue: SignupUser.ResponseValue) {
                    // The status is compared without regard to case, so "SUCCESS" counts; a null
                    // status becomes "" and goes to the error branch.
                    if ((responseValue.response.status?:"").equals("success", true)) {
                        Log.d("response", responseValue.response.responseData?.appUser?.fullName?:"")
                        // Analytics identity is set only when the response carries an appUser, but
                        // navigation happens either way.
                        responseValue.response.responseData?.appUser?.apply {
                            AnalyticsManager.getInstance().setIdentity(
                                this.email?:"",
                                responseValue.response.responseData?.appUser?.userId?:"",
                                this.gender,
                                this.isPaid,
                                this.socialAccountId,
                                this.fullName,
                                this.creationDate,
                                this.continent,
                                this.country,
                                this.osDeviceId,
                                this.socialNetwork
                            )
                        }


                        mView?.showNextActivity(true)
                    } else {
                        // Loading is not dismissed on this branch; dismissing it is left to
                        // onComplete.
                        mView?.showAPIError(responseValue.response.message)
                    }
                }

                // Under Reactive Streams no onComplete follows onError, so loading has to be
                // dismissed here.
                override fun onError(t: Throwable) {
                    Log.d("response", "error")
                    t.printStackTrace()

                    mView?.showAPIError(t.message)

                    t.printStackTrace()
                    mView?.dismissLoading()
                }

                override fun onComplete() {
                    Log.d("response", "complete")
                    mView?.dismissLoading()
                }
            })
    }


}
