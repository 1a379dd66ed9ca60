/*
 * Runs social sign-up for the welcome screens. It adds the stored device id to the request, runs
 * SignupSocialUser through UseCaseHandler and turns the result into view calls, with a loading
 * state around the request. subscribe attaches the view and at once hands it the stored activation
 * token and subscription id. unsubscribe detaches the view, and every later view call is skipped
 * until a new subscribe.
 */
package com.ralnoza.mea.welcome

import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.utils.UseCaseHandler
import com.ralnoza.mea.welcome.domain.RegisterArenaUser
import com.ralnoza.mea.welcome.domain.SignupSocialUser

import io.reactivex.subscribers.DisposableSubscriber

class WelcomePresenter(
    private val handler: UseCaseHandler,
    private val signupSocialUser: SignupSocialUser,
    private val registerArenaUser: RegisterArenaUser,
    private val mRepository: AppDataSource
) : WelcomeContract.Presenter {

    /**
     * Null before subscribe and after unsubscribe; results that arrive then are dropped.
     */
    private var mView: WelcomeContract.View? = null

    override fun subscribe(view: WelcomeContract.View) {
        mView = view
        view.setActivationIdAndSubscriptionId(
            mRepository.getActivationToken(),
            mRepository.getSubscriptionId()
        )
    }

    override fun unsubscribe() {
        mView = null
    }

    override fun registerSocialUser(
        name: String?,
        accountId: String?,
        email: String?,
        profilePicture: String?,
        token: String?,
        socialNetwork: String?
    ) {
        val requestValues = SignupSocialUser.RequestValues(
            name,
            accountId,
            email,
            mRepository.getDeviceId(),
            profilePicture,
            token,
            socialNetwork
        )
        mView?.showLoading()
        handler.execute(
            signupSocialUser,
            requestValues,
            object : DisposableSubscriber<SignupSocialUser.ResponseValue>() {
                override fun onNext(responseValue: SignupSocialUser.ResponseValue) {
                    val appUser = responseValue.response.responseData?.appUser
                    // Success needs the status "success" in any letter case and a user in the
                    // data; for example "SUCCESS" with no user shows the response message as an
                    // error.
                    if (responseValue.response.status.equals("success", true) && appUser != null) {
                        // A missing email or user id is sent as empty text; the other identity
                        // values pass as they are.
                        AnalyticsManager.getInstance().setIdentity(
                            appUser.email.orEmpty(),
                            appUser.userId.orEmpty(),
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
                        mView?.showInterestsScreen()
                    } else {
                        // This branch leaves the loading state on; onComplete dismisses it after
                        // the item.
                        mView?.showAPIError(responseValue.response.message)
                    }
                }

                override fun onError(t: Throwable) {
                    mView?.dismissLoading()
                    mView?.showAPIError(t.message)
                }

                override fun onComplete() {
                    mView?.dismissLoading()
                }
            })
    }

    /**
     * Both stored values are overwritten, so the next subscribe hands the view the empty ones.
     */
    override fun removeActivationTokenAndSubId() {
        mRepository.saveActivationToken("")
        mRepository.saveSubscriptionId("")
    }
}
