/*
 * Sends the entered OTP, phone number and country code through SubmitOTPDomain and reports the
 * result to the attached PIN view. A success status sets the analytics identity from the returned
 * user and then reports the login to the view. Any other status shows the server's message in an
 * error dialog, and a stream error shows the dialog with no message.
 */
package com.ralnoza.mea.welcome_v2.sign_with_phone.opt_popup

import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.utils.UseCaseHandler
import com.ralnoza.mea.welcome_v2.domains.SubmitOTPDomain
import io.reactivex.subscribers.DisposableSubscriber
import javax.inject.Inject

class PinPresenter @Inject constructor(
    private val useCaseHandler: UseCaseHandler,
    private val submitOTPDomain: SubmitOTPDomain
) : PinContract.Presenter {

    /**
     * Held only between subscribe and unsubscribe. Callbacks that arrive while it is null are
     * dropped.
     */
    private var mView: PinContract.View? = null

    override fun subscribe(view: PinContract.View) {
        mView = view
    }

    override fun unsubscribe() {
        mView = null
    }

    override fun submitOTP(phoneNumber: String, otp: String, countryCode: String) {
        mView?.showLoading(true)
        // The arguments are passed on exactly as given, with no checks here.
        val requestValues =
            SubmitOTPDomain.RequestValues(phoneNumber, otp, countryCode)

        useCaseHandler.execute(submitOTPDomain, requestValues,
            object :
                DisposableSubscriber<SubmitOTPDomain.ResponseValue>() {
                override fun onNext(responseValue: SubmitOTPDomain.ResponseValue) {
                    mView?.showLoading(false)
                    if (responseValue.response.status.equals("success", true)) {
                        // The identity is set only when the response contains a user. A missing
                        // email or user ID is sent as an empty string.
                        responseValue.response.responseData?.appUser?.let {
                            AnalyticsManager.getInstance()
                                .setIdentity(
                                    it.email ?: "",
                                    responseValue.response.responseData?.appUser?.userId ?: "",
                                    it.gender,
                                    it.isPaid,
                                    it.socialAccountId,
                                    it.fullName,
                                    it.creationDate,
                                    it.continent,
                                    it.country,
                                    it.osDeviceId,
                                    it.socialNetwork
                                )
                        }
                        // This runs on any success status, even when no user came back, in which
                        // case the view gets a null ID.
                        mView?.loginSuccess(responseValue.response.responseData?.appUser?.userId)
                    } else {
                        // The status match ignores case, so "SUCCESS" also counts as a success.
                        mView?.showErrorDialog(responseValue.response.message)
                    }
                }

                override fun onError(t: Throwable) {
                    mView?.showLoading(false)
                    mView?.showErrorDialog(null)
                }

                override fun onComplete() {
                }
            })
    }
}
