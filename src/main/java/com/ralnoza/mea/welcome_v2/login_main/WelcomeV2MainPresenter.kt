/*
 * Backs the welcome main screen. subscribe hands the view the stored activation token,
 * subscription id and local user id. registerSocialUser builds a SignupSocialUser request that
 * includes the device id, runs it through UseCaseHandler, and routes the outcome back through a
 * DisposableSubscriber. Every view call goes through mView with a safe call, so results that
 * arrive after unsubscribe are dropped.
 */
package com.ralnoza.mea.welcome_v2.login_main

import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.Event
import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.utils.UseCaseHandler
import com.ralnoza.mea.welcome.domain.SignupSocialUser

import io.reactivex.subscribers.DisposableSubscriber

import javax.inject.Inject

class WelcomeV2MainPresenter @Inject constructor(
    private val useCaseHandler: UseCaseHandler,
    private val signUpSocialUser: SignupSocialUser,
    internal val appDataSource: AppDataSource
) : WelcomeV2MainContract.Presenter {

    override fun subscribe(view: WelcomeV2MainContract.View) {
        // The view receives the stored subscription id before it is overwritten with "FromLogin"
        // below.
        mView = view
        view.setActivationIdAndSubscriptionId(
            appDataSource.getActivationToken(),
            appDataSource.getSubscriptionId()
        )
        mView?.setUserId(appDataSource.getLocalUser()?.userId)
        // From here on, a later subscribe shows "FromLogin" unless removeActivationTokenAndSubId
        // has cleared it in between.
        appDataSource.saveSubscriptionId("FromLogin")
    }

    override fun unsubscribe() {
        mView = null
    }

    override fun registerSocialUser(
        name: String?,
        accountId: String?,
        email: String?,
        profilePicture: String,
        token: String?,
        socialNetwork: String
    ) {

        // A null token is sent as an empty string, while the other nullable fields are passed
        // through as they are.
        val requestValues = SignupSocialUser.RequestValues(
            name,
            accountId,
            email,
            appDataSource.getDeviceId(),
            profilePicture,
            token ?: "",
            socialNetwork
        )
        // The loading indicator is turned off in onError or onComplete, not in onNext.
        mView?.showLoading(true)
        useCaseHandler.execute(
            signUpSocialUser,
            requestValues,
            object :
                DisposableSubscriber<SignupSocialUser.ResponseValue>() {
                override fun onNext(responseValue: SignupSocialUser.ResponseValue) {
                    when {
                        // The comparison ignores case, so "SUCCESS" also counts. A null status
                        // falls through to the error branch, which shows the response message.
                        responseValue.response.status?.equals("success", true) == true -> {
                            responseValue.response.responseData?.let {
                                it.appUser?.let {
                                    // A null email or userId becomes an empty string here; the
                                    // other fields are passed through unchanged.
                                    AnalyticsManager.getInstance().setIdentity(
                                        it.email ?: "",
                                        it.userId
                                            ?: "",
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
                                    // The view is navigated only when both responseData and
                                    // appUser are non-null. Otherwise the success event is still
                                    // tracked below, but no screen change happens.
                                    mView?.showInterestsScreen(
                                        it.userId ?: ""
                                    )
                                }
                            }
                            // The event is labelled with the fixed network name "GooglePlus" and
                            // the email passed in. The userId is read from the stored local user
                            // at this moment.
                            AnalyticsManager.getInstance().track(
                                Event.EVENT_LOGIN_SUCCESS_API,
                                AnalyticsParamUtils.loginSuccess(
                                    "GooglePlus",
                                    email,
                                    appDataSource.getLocalUser()?.userId
                                )
                            )
                        }
                        else -> {
                            mView?.showAPIError(responseValue.response.message)
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    // A throwable without a message gets the view's generic login error.
                    mView?.showLoading(false)
                    mView?.showAPIError(e.message)
                }

                override fun onComplete() {
                    mView?.showLoading(false)

                }
            })
    }

    /**
     * Both values are overwritten with empty strings rather than removed.
     */
    override fun removeActivationTokenAndSubId() {
        appDataSource.saveActivationToken("")
        appDataSource.saveSubscriptionId("")
    }

    /**
     * Null before subscribe and after unsubscribe, so the view callbacks above are skipped during
     * those periods.
     */
    var mView: WelcomeV2MainContract.View? = null
}
