/*
 * Runs account activation for a view. activateSubscription shows a loading animation, logs a login
 * attempt, and after one second runs the LinkAccount use case with the stored activation token and
 * subscription id. It then passes the server's status and message to the view and logs a failure
 * or success event. subscribe attaches the view and unsubscribe detaches it.
 * removeActivationTokenAndSubId blanks the stored activation data.
 */
package com.ralnoza.mea.activation_screen

import android.os.Handler

import com.ralnoza.mea.activation_screen.domain.LinkAccount
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.Event
import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.enums.LinkAccountStatus
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.utils.UseCaseHandler

import io.reactivex.subscribers.DisposableSubscriber

import javax.inject.Inject

class ActivationPresenter @Inject constructor(
        private val handler: UseCaseHandler,
        val appDataSource: AppDataSource,
        private val linkAccount: LinkAccount) : ActivationContract.Presenter{
    /**
     * Set by subscribe and cleared by unsubscribe. Every view call goes through a null-safe
     * access, so results that arrive after detaching are dropped.
     */
    var mView : ActivationContract.View? = null
    override fun subscribe(view: ActivationContract.View) {
        this.mView = view
    }

    override fun activateSubscription() {
        mView?.startLoadingAnimation()

        // track login attempt event
        AnalyticsManager.getInstance().track(Event.EVENT_LOGIN_ATTEMPT_API,
                AnalyticsParamUtils.subscriptionSMSTokenLoginAttempted(appDataSource.getActivationToken()));

        // A no-argument Handler posts to the calling thread's looper. The token and subscription
        // id are read when the runnable runs, one second later, not when the attempt event was
        // logged.
        Handler().postDelayed(
                {
                    handler.execute(linkAccount, LinkAccount.RequestValues(appDataSource.getActivationToken(),appDataSource.getSubscriptionId()), object : DisposableSubscriber<LinkAccount.ResponseValue>(){
                        override fun onNext(t: LinkAccount.ResponseValue) {
                            if (t.response.status.equals("success")) {
                                mView?.let {
                                    // The `!!` operators throw if responseData or its "message"
                                    // entry is missing, but the "status" entry may be null.
                                    it.changeCurrentState(t.response.responseData!!.get("status"),t.response.responseData!!.get("message")!!)
                                }

                                // Only the Failed and Success states log an event. Any other
                                // status value updates the view but logs nothing.
                                if (t.response.responseData?.get("status") == LinkAccountStatus.Failed.state)
                                {
                                    // activation failed
                                    AnalyticsManager.getInstance().track(Event.EVENT_LOGIN_ATTEMPT_FAILED,
                                            AnalyticsParamUtils.subscriptionSMSTokenLoginFailed(appDataSource.getActivationToken(),"",t.response.message ?: ""));
                                }
                                else if (t.response.responseData?.get("status") == LinkAccountStatus.Success.state){
                                    AnalyticsManager.getInstance().track(Event.EVENT_LOGIN_SUCCESS_API,
                                            AnalyticsParamUtils.subscriptionSMSTokenLoginSuccess(appDataSource.getActivationToken(),appDataSource.getLocalUser()?.userId.toString()));
                                }

                            }
                            else{
                                //show message
                                mView?.let {
                                 // A non-"success" envelope is shown as a null state with an empty
                                 // message.
                                 it.changeCurrentState(null,"")
                                }
                            }

                        }

                        override fun onComplete() {

                        }

                        override fun onError(t: Throwable) {
                            mView?.let {
                                // Any error in the stream asks the view to offer another attempt.
                                // No analytics event is logged.
                                it.attempAgain()
                            }
                        }
                    })
                },1000
        )


    }

    override fun unsubscribe() {
        mView = null
    }

    /**
     * All four values are overwritten with empty strings, not removed.
     */
    override fun removeActivationTokenAndSubId() {
        appDataSource.saveActivationToken("")
        appDataSource.saveSubscriptionId("")
        appDataSource.saveDeepLinkPendingActionType("")
        appDataSource.saveDeepLinkPendingActionId("")
    }

}
