package com.ralnoza.mea.happening_details_v2.info

import com.ralnoza.mea.base.BasePresenter
import com.ralnoza.mea.base.BaseView
import com.ralnoza.mea.data.model.AppUser
import com.ralnoza.mea.data.model.channel_v2.ChannelHappeningsV2ResponseData
import com.ralnoza.mea.data.model.channel_v2.other_media.ChannelOtherMediaV2ResponseData
import com.ralnoza.mea.data.model.happening_details_v2.HappeningInfoV2ResponseData
import com.ralnoza.mea.data.model.happening_details_v2.StaticAdsV2Data
import com.ralnoza.mea.happeningdetails.HappeningDetailsContract
import com.ralnoza.mea.selectlanguage.domain.GetAppState

/**
 * Pairs the presenter and view of the happening info tab.
 */
interface HappeningInfoTabV2Contract {
    /**
     * Ids are typed unevenly: getHappeningInfo, getFollowingState and
     * getChannelFollowingInformation take a String, while changeFollowingState and
     * getStaticImageAds take an Int, so callers convert between the two.
     */
    interface Presenter : BasePresenter {

        /**
         * Subscribe usecase.
         */
        fun subscribe(view: View)
        /**
         * Take Action on happening following state.
         *
         * @param channelId                   Id of channel whose following status is changed.
         * @param currentFollowerStatus Current Follower Status
         */
        fun changeFollowingState(channelId: Int, currentFollowerStatus: Boolean)

        /**
         * Get happening information
         *
         * @param happeningId Id of the happening.
         */
        fun getHappeningInfo(happeningId: String)

        /**
         * Get following state upon loading of information
         *
         * @param happeningId        Id of the happening
         */
        fun getFollowingState(happeningId: String)

        /**
         * Get channel information
         *
         * @param channelId id of the channel
         */
        fun getChannelFollowingInformation(channelId: String)

        /**
         * Get Static Happening Ads
         *
         * @param happeningId: happening id
         */
        fun getStaticImageAds(happeningId : Int)

        /**
         * Get Language and timezone of the app
         */
        fun getAppState()

        /**
         * Matches View.setLocalUserInfo by name, which receives the AppUser.
         */
        fun fetchLocalUserInfo()

    }

    /**
     * updateFollowingButtonState takes a nullable follow flag and a count already formatted as
     * text. showMessage and setAppState accept null, so implementations must handle a null value.
     */
    interface View : BaseView<HappeningDetailsContract.Presenter> {

        /**
         * Set Happening Info.
         *
         * @param getHappeningInfoResponseData  [HappeningInfoV2ResponseData]
         * @param getChannelDetailsResponseData recommended happenings
         * @param getChannelOtherMedia          other media of the happening
         */
        fun setHappeningInfoResponse(
            getHappeningInfoResponseData: HappeningInfoV2ResponseData?,
            getChannelDetailsResponseData: List<ChannelHappeningsV2ResponseData>?,
            getChannelOtherMedia: List<ChannelOtherMediaV2ResponseData>?
        )

        /**
         * Show Loading If data is loading.
         *
         * @param show Show Loading if value is true.
         */
        fun showLoadingView(show: Boolean)

        /**
         * Followed channel.
         *
         * @param followingState True to set follow button as followed.
         * @param text           Set follower count text.
         */
        fun updateFollowingButtonState(followingState: Boolean?, text: String)

        /**
         * Show a general message in a snackbar.
         *
         * @param message Message to be shown.
         */
        fun showMessage(message: String?)

        /**
         * Set Happening Info.
         *
         * @param happeningInfoResponseData [HappeningInfoV2ResponseData]
         */
        fun setHappeningInfo(happeningInfoResponseData: HappeningInfoV2ResponseData)

        /**
         * Set static image
         */
        fun setStaticImageAds(ads: StaticAdsV2Data)

        /**
         * Set app state.
         * @param getAppState
         */
        fun setAppState(getAppState: GetAppState.ResponseValue)

        /**
         * Takes no ad data; any ad shown here comes from state the view already holds.
         */
        fun showAd()

        fun setLocalUserInfo(appUser: AppUser?)
    }
}
