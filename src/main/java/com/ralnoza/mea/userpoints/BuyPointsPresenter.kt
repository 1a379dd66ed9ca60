/*
 * Runs the buy points use cases through the use case handler and forwards their results to the
 * subscribed view. Each request gets its own subscriber; on a status of "success", compared
 * without regard to case, the subscriber passes the response data to the view, and otherwise it
 * mostly does nothing. The view is held only between subscribe and unsubscribe, and every callback
 * goes through a null-safe call, so results that arrive after unsubscribe are dropped. The user
 * points request also drives the post-purchase dialog through a flag it shares with its
 * subscriber.
 */
package com.ralnoza.mea.userpoints

import com.ralnoza.mea.billing.revenuecat.IAPResult
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.userpoints.domain.BuyPointsPack
import com.ralnoza.mea.userpoints.domain.GetPointsPack
import com.ralnoza.mea.userpoints.domain.GetUserPoints
import com.ralnoza.mea.userpoints.domain.SubscriptionInlinePrompt
import com.ralnoza.mea.utils.UseCaseHandler

import io.reactivex.subscribers.DisposableSubscriber

import javax.inject.Inject

/**
 * Listens to user actions from the buy points view, retrieves the data and updates
 * the UI as required.
 */
class BuyPointsPresenter @Inject constructor(
    private val handler: UseCaseHandler,
    private val getUserPoints: GetUserPoints,
    private val getPointsPack: GetPointsPack,
    private val buyPointsPack: BuyPointsPack,
    private val subscriptionInlinePrompt: SubscriptionInlinePrompt,
    private val appState: GetAppState
) : BuyPointsContract.Presenter {
    private var mView: BuyPointsContract.View? = null
    /**
     * Set by each getUserPoints call and cleared once the post-purchase dialog is shown, so a
     * single fetch shows that dialog at most once.
     */
    private var fetchPointsPostPurchase = false

    override fun subscribe(view: BuyPointsContract.View) {
        mView = view
    }

    override fun getUserPoints(isPostPurchase: Boolean) {
        // A later call made before this response arrives overwrites the flag, since all fetches
        // share it.
        fetchPointsPostPurchase = isPostPurchase
        handler.execute(
            getUserPoints,
            GetUserPoints.RequestValues(),
            GetUserPointsSubscriber()
        )
    }

    override fun getSubscriptionInlinePrompt(appSection: String) {
        handler.execute(
            subscriptionInlinePrompt,
            SubscriptionInlinePrompt.RequestValues(appSection),
            SubscriptionInlinePromptSubscriber()
        )
    }

    override fun getPointsPack() {
        handler.execute(
            getPointsPack,
            GetPointsPack.RequestValues(),
            GetPointsPackSubscriber()
        )
    }

    override fun unsubscribe() {
        mView = null
    }

    override fun getAppState() {
        handler.execute(
            appState,
            GetAppState.RequestValues(),
            AppStateResponse()
        )
    }

    /**
     * Subscribe to the response of get user points service to be used by the view
     */
    private inner class GetUserPointsSubscriber : DisposableSubscriber<GetUserPoints.ResponseValue>() {
        override fun onComplete() {
            // Nothing to do here
        }

        override fun onNext(response: GetUserPoints.ResponseValue?) {

            // A null response or status fails this check, because the nullable equals only matches
            // a non-null string.
            if (response?.response?.status.equals(other = "success", ignoreCase = true)) {
                // The points reach the view before the dialog, so the balance is updated whether
                // or not a dialog is shown.
                mView?.addUserPoints(response?.response?.data!!)
                showPostPurchaseDialog(
                    iapResult = IAPResult.Success,
                    points = response?.response?.data?.points
                )
            } else {
                showPostPurchaseDialog(iapResult = IAPResult.PurchaseConfirmationFailed)
            }

        }

        override fun onError(e: Throwable?) {
            showPostPurchaseDialog(iapResult = IAPResult.PurchaseConfirmationFailed)
        }

        /**
         * Shows the dialog only for a fetch started with isPostPurchase true, so a plain refresh
         * reports neither success nor failure; e.g. getUserPoints(true) followed by an error shows
         * PurchaseConfirmationFailed once and resets the flag.
         */
        fun showPostPurchaseDialog(iapResult: IAPResult, points: Int? = null) {
            if (fetchPointsPostPurchase) {
                mView?.showPostPurchaseDialog(iapResult = iapResult, points = points)
                fetchPointsPostPurchase = false
            }
        }
    }

    /**
     * Subscribe to the response of get inline prompt service to be used by the view
     */
    private inner class SubscriptionInlinePromptSubscriber :
        DisposableSubscriber<SubscriptionInlinePrompt.ResponseValue>() {
        override fun onComplete() {

        }

        override fun onNext(response: SubscriptionInlinePrompt.ResponseValue?) {
            if (response?.response?.status.equals(other = "success", ignoreCase = true)) {
                mView?.addSubscriptionInlinePrompt(appSection = response?.response?.data!!)
            }
        }

        override fun onError(e: Throwable?) {

        }

    }

    /**
     * Subscribe to the response of get points pack service to be used by the view
     */
    private inner class GetPointsPackSubscriber : DisposableSubscriber<GetPointsPack.ResponseValue>() {
        override fun onComplete() {

        }

        override fun onNext(response: GetPointsPack.ResponseValue?) {
            if (response?.response?.status.equals(other = "success", ignoreCase = true)) {
                mView?.addGetPointsPack(pointsPack = response?.response?.data!!)
            }
        }

        override fun onError(e: Throwable?) {
        }
    }

    private inner class AppStateResponse : DisposableSubscriber<GetAppState.ResponseValue>() {
        override fun onComplete() {
            // Empty
        }

        override fun onNext(responseValue: GetAppState.ResponseValue?) {
            if (responseValue != null) {
                mView?.setAppState(responseValue)
            }
        }

        /**
         * Unlike the other subscribers, this one reports failures to the view, passing the error's
         * localized message, which may be null.
         */
        override fun onError(e: Throwable?) {
            e?.printStackTrace()
            mView?.apiError(e?.localizedMessage)
        }
    }
}
