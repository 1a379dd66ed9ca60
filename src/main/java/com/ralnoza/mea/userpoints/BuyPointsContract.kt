/*
 * Declares the two sides of the buy points screen. The presenter fetches user points, points
 * packs, the subscription prompt and app state, and pushes each result back through the matching
 * view callback. The presenter needs subscribe to be called with a view before any result can
 * reach it.
 */
package com.ralnoza.mea.userpoints

import com.ralnoza.mea.base.BasePresenter
import com.ralnoza.mea.base.BaseView
import com.ralnoza.mea.billing.revenuecat.IAPResult
import com.ralnoza.mea.data.model.buypoints.GetPointsPackData
import com.ralnoza.mea.data.model.buypoints.GetUserPointsData
import com.ralnoza.mea.data.model.subscriptioninlineprompt.SubscriptionInlinePromptData
import com.ralnoza.mea.selectlanguage.domain.GetAppState

/**
 * The contracts for the interactions between the buy points view and its presenter
 */
interface BuyPointsContract {

    interface View : BaseView<Presenter> {
        fun addSubscriptionInlinePrompt(appSection: SubscriptionInlinePromptData)

        fun addUserPoints(userPoints: GetUserPointsData)

        fun addGetPointsPack(pointsPack: List<GetPointsPackData>)

        fun showLoadingState(show: Boolean)

        fun apiError(message: String?)

        fun setAppState(state: GetAppState.ResponseValue)

        fun showErrorDialog(message: String)

        /**
         * points is left null when the result has no points total to show.
         */
        fun showPostPurchaseDialog(iapResult: IAPResult, points: Int? = null)
    }

    interface Presenter : BasePresenter {
        fun getUserPoints(isPostPurchase: Boolean = false)

        fun getSubscriptionInlinePrompt(appSection: String)

        fun getPointsPack()

        fun getAppState()

        fun subscribe(view: View)
    }

}
