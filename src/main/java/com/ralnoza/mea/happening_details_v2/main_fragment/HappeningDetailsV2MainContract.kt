package com.ralnoza.mea.happening_details_v2.main_fragment

import androidx.appcompat.app.AppCompatActivity

import com.ralnoza.mea.ads.models.AdsInfoItem
import com.ralnoza.mea.base.BasePresenter
import com.ralnoza.mea.base.BaseView
import com.ralnoza.mea.data.model.happening_details_v2.HappeningScreenDetailsV2Data
import com.ralnoza.mea.data.model.happeningdetails.HappeningDetailsResponse
import com.ralnoza.mea.data.subscription.SubscriptionProduct
import com.ralnoza.mea.enums.RatingVideoEnum
import com.ralnoza.mea.selectlanguage.domain.GetAppState

/**
 * Contract for the happening details main screen.
 */
interface HappeningDetailsV2MainContract {
    /**
     * Video ids are typed unevenly: setRating takes an Int, while getVideoDetailsV1 and
     * requestTeleporter take a String, so callers convert. setRating takes both a liked flag and a
     * RatingVideoEnum, and the view echoes the same pair back through setRatingState.
     */
    interface Presenter : BasePresenter {

        /**
         * Subscribe usecase.
         */
        fun subscribe(view: View)

        /**
         * Take Action on video rate.
         *
         * @param videoId Id of video .
         * @param isPositive Is rating action positive to the [videoId].
         */
        fun setRating(videoId: Int, liked: Boolean, isPositive: RatingVideoEnum)

        /**
         * Get video details
         *
         * @param videoId Id of the video to get info.
         */
        fun getVideoDetailsV1(videoId: String)

        /**
         * Get Screen Details (Used for Rate Me and Ads)
         *
         * @param happeningId Id of the happening.
         */
        fun getHappeningScreenDetails(happeningId: String)

        /**
         * Get Ads for this section
         */
        fun getAds()

        /**
         * Check video views.
         */
        fun checkVideoCount()

        /**
         * Get subscription packages and showing dialog if not subscribed.
         */
        fun requestSubscriptionDialog()

        /**
         * Get Language and timezone of the app
         */
        fun getAppState()

        /**
         * Request teleporter for the video.
         *
         * @param videoId Id of the video.
         */
        fun requestTeleporter(videoId: String)
    }

    /**
     * Unlike the info tab view, this view is typed to its own contract's Presenter. showMessage
     * here takes a non-null String, while setAppState still accepts null. getAds reports back
     * through either onAdsLoaded or onAdsFailed. getParentActivity must return an
     * AppCompatActivity, not just any context.
     */
    interface View : BaseView<Presenter> {

        /**
         * Set the video informations in video screen.
         *
         * @param details Detailed information of the video with it's children items.
         */
        fun setVideoDetailsV1(details: HappeningDetailsResponse?)

        /**
         * Set Happening Screen Details (used for Rate me and ads)
         *
         * @param happeningScreenDetails screen details
         */
        fun setHappeningScreenDetails(happeningScreenDetails: HappeningScreenDetailsV2Data)

        /**
         * Set the state of the rate in the view items.
         *
         * @param liked Is the video rated currently.
         * @param count Score of the given video.
         */
        fun setRatingState(liked: Boolean, count: String?, rating: RatingVideoEnum)

        /**
         * Show loading and show video help if [show] is false.
         *
         * @param show if true video help will be hidden.
         */
        fun showLoadingView(show: Boolean)

        /**
         * Show a general message in a snackbar.
         *
         * @param msg Message to be shown.
         */
        fun showMessage(msg: String?)

        /**
         * Presente the liked state to [liked]
         *
         * @param liked Is rating action `Like`.
         */
        fun setPresenterRateState(liked: Boolean)

        /**
         * Error happens during occurrence.
         *
         * @param error message to show.
         */
        fun apiError(error: String?)

        /**
         * Inform the view that teleporter request has returned successfully.
         *
         * @param state state of the teleporter.
         */
        fun teleportRequestResult(state: Boolean)

        /**
         * Set app state.
         * @param getAppState
         */
        fun setAppState(getAppState: GetAppState.ResponseValue)

        /**
         * Show subscription dialog.
         *
         * @param subscriptions available product list.
         * @param shouldShowInvite If the invite option should be shown.
         */
        fun showSubscriptionDialog(
            subscriptions: List<SubscriptionProduct>?, shouldShowInvite: Boolean
        )

        /**
         * Show invite screen.
         */
        fun showInvite()

        /**
         * Share the video result with the given platform
         *
         * @param platform eg (Messenger, Facebook, ...)
         * @param link need to be shared.
         * @param buttonLocation location of the clicked share button.
         */
        fun shareUsingResultLink(platform: String?, link: String?, buttonLocation: String)

        /**
         * Show rate and review dialog.
         */
        fun showRateAppDialog()

        /**
         * Ads loaded
         * @param middleAds
         */
        fun onAdsLoaded(middleAds: List<AdsInfoItem>)

        /**
         * Ads failed
         */
        fun onAdsFailed()

        /**
         * @return the activity context
         */
        fun getParentActivity() : androidx.appcompat.app.AppCompatActivity?
    }
}
