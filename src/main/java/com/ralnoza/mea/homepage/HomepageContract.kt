/*
 * Defines both sides of the homepage screen: the Presenter methods the screen calls to request
 * data or actions, and the View callbacks that receive the results. In HomepagePresenter most View
 * callbacks are fed by one homepage use-case stream, and each emission reaches at most one of the
 * section, banner, DCB, ad or configuration callbacks. The upcoming-event, event-info and
 * notification callbacks come from separate coroutine requests instead. subscribe must run before
 * any result can reach the view, because until then the presenter holds no view.
 */
package com.ralnoza.mea.homepage

import androidx.lifecycle.LifecycleCoroutineScope
import com.ralnoza.mea.ads.models.AdsInfoResponse
import com.ralnoza.mea.base.BasePresenter
import com.ralnoza.mea.base.BaseView
import com.ralnoza.mea.data.model.ad.ADItemResponseData
import com.ralnoza.mea.data.model.adManager.AdManagerConfigResponseData
import com.ralnoza.mea.data.model.dcb.DCBItemResponseData
import com.ralnoza.mea.data.model.homepage.HomepageSection
import com.ralnoza.mea.data.model.homepage.SectionItem
import com.ralnoza.mea.data.model.homepage.SectionResponseData
import com.ralnoza.mea.data.model.web_banner.WebBannerItemResponseData
import com.ralnoza.mea.data.subscription.SubscriptionProduct
import com.ralnoza.mea.imaAds.ImaAdsConfigResponseData
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.upcomingevents.models.HomePageLiveNowSection
import com.ralnoza.mea.upcomingevents.models.UpcomingEventsData
import com.ralnoza.mea.utils.SectionUtils

interface HomepageContract {

    interface View : BaseView<Presenter> {

        fun showLoading()

        fun onDCBItemLoaded(item: DCBItemResponseData?)

        fun onAdItemLoaded(item: ADItemResponseData?)

        fun dismissLoading()

        fun onHomeDataLoaded(items: List<HomepageSection>?)

        fun onSectionLoaded(section: SectionResponseData?)

        fun showError(message: String)

        fun setAppState(state: GetAppState.ResponseValue)

        fun onWebBannerLoaded(item: WebBannerItemResponseData?)

        fun showLabel(text: String?)

        fun showSubscriptionDialog(products: List<SubscriptionProduct>?)

        fun showReportContentApiResultDialog(isSuccess: Boolean)

        fun onDiscoveryItemLoaded(responseData: SectionResponseData?)

        fun onImaAdsConfigLoaded(item: ImaAdsConfigResponseData?)

        fun onHomeAdsListLoaded(item: AdsInfoResponse?)

        fun onAdManagerConfigLoaded(item: AdManagerConfigResponseData?)

        /**
         * Called at once when a teleported item arrives while a view is attached, or on the next
         * subscribe if it arrived while none was.
         */
        fun updateSectionItem(item: SectionItem)

        fun showUpdateDialog()

        /**
         * adapterPosition identifies which list row should receive the events.
         */
        fun onUpcomingEventSectionLoaded(
            upcomingEventsData: List<UpcomingEventsData>,
            homePageAppSection: SectionUtils.SectionTypes,
            adapterPosition: Int
        )

        fun onLiveNowSectionInfoLoaded(item: HomePageLiveNowSection?)

        /**
         * By the time this is called, the event's position field holds the caller's item position;
         * adapterPosition is passed back unchanged.
         */
        fun onFetchEventInfoLoaded(upcomingEventsData: UpcomingEventsData, adapterPosition: Int)

        fun updateNotificationStatus(status: Boolean)

        /**
         * Receives values read after the presenter has already cleared stale activation and
         * subscription data.
         */
        fun setPendingNavigationData(type: String, id: String, token: String, subId: String)

    }

    interface Presenter : BasePresenter {

        fun getAppState()

        fun getHomepageData()

        fun getAllSubscriptions()

        fun checkUpdate()

        fun postAdsStatus(adsStatus: String, adsSource: String)

        fun requestTeleport(videoId: String)

        fun updateSnapStatus(event: String, videoId: String)

        fun saveChallengesPushIntent()

        fun getPendingNavigationData()

        fun subscribe(view: View, lifecycleCoroutineScope: LifecycleCoroutineScope)

        fun fetchNotificationStatus()
    }
}
