/*
 * Defines the presenter and view pair for the happening details screen. The view asks the
 * Presenter to load details, subscriptions, ratings, teleporter requests, reports, timers and app
 * state. The presenter pushes results back through the View's setters and show methods. The
 * Presenter extends BasePresenter and the View extends BaseView<Presenter>.
 */
package com.ralnoza.mea.happeningdetails

import androidx.appcompat.app.AppCompatActivity
import com.ralnoza.mea.base.BasePresenter
import com.ralnoza.mea.base.BaseView
import com.ralnoza.mea.data.model.AdInfo
import com.ralnoza.mea.data.model.happeningdetails.Gamification
import com.ralnoza.mea.data.model.happeningdetails.HappeningDetailsResponse
import com.ralnoza.mea.data.model.homepage.SectionItem
import com.ralnoza.mea.data.model.shop.ShopSectionItem
import com.ralnoza.mea.data.subscription.SubscriptionProduct
import com.ralnoza.mea.selectlanguage.domain.GetAppState

interface HappeningDetailsContract {

    interface Presenter: BasePresenter {
        fun getAllSubscriptions()
        fun requestTeleporter(videoId: String)
        fun setRating(videoId: String?, rating: Int?)
        fun getHappeningDetail(id: String, parentId: String)
        /**
         * Here View resolves to the nested contract View, not android.view.View, which is not
         * imported.
         */
        fun subscribe(view: View)
        fun uploadBranchUrl(branchUrl: String)
        fun reportVideo(reportReason:String,contentId: String)
        /**
         * The timestamp is a Long, the same type that setItemType passes back to the view.
         */
        fun startTimer(timestamp: Long)
        fun checkVideoCount(userSubscribed: Int?)
        fun getAppState()
    }

    interface View: BaseView<Presenter>{
        fun showLoading()
        fun playIfRedeemed(userSubscribed: Int)
        fun refreshHappeningDetails()
        fun showDetails(response: HappeningDetailsResponse?)
        fun setTicketOption(ticketUrl: String)
        fun setRatingIcon(rating: Int)
        fun showTimer(display: String)
        fun setShopInfo(shop: ShopSectionItem?)
        fun setReferalMessage(messageStr: String?)
        fun showInvite()
        fun setTeleporterIcon(teleporterStatus: Int, teleporterRequestStatus: Int, avatar: String)
        fun setPresenterRateState(state: Int)
        /**
         * The return is nullable, so callers must handle a view that has no activity.
         */
        fun getParentActivity(): AppCompatActivity?
        fun setItemType(type: Int, timeStamp: Long)
        fun updateTeleportStat(item: SectionItem)
        fun setTeleportStats(requestCount: Int, minRequests: Int)
        fun showAPIError(message: String?)
        /**
         * The product list may be null, and shouldShowInvite is passed alongside it.
         */
        fun showSubscriptionDialog(products: List<SubscriptionProduct>?, shouldShowInvite: Boolean)
        /**
         * setRatingState and getRatingState form a pair, so the view stores an Int rating state
         * that can be read back later.
         */
        fun setRatingState(state: Int)
        fun getRatingState(): Int
        fun setGamificationInfo(gamification: Gamification?)
        fun showReportContentApiResultDialog(isSuccess: Boolean)
        fun setAppState(state: GetAppState.ResponseValue)
        fun setBannerAd(adInfo: AdInfo)
        /**
         * Every detail field is non-null, so callers must replace missing values before calling.
         */
        fun setDetails(
            premium: Int,
            title: String,
            city: String,
            country: String,
            categoryName: String,
            description: String,
            image: String
        )
    }

}
