package com.ralnoza.mea.player

import androidx.lifecycle.LifecycleCoroutineScope

import com.ralnoza.mea.base.BasePresenter
import com.ralnoza.mea.base.BaseView
import com.ralnoza.mea.data.model.share_v2.ShareCountV2Information
import com.ralnoza.mea.data.model.share_v2.ShareV2Information
import com.ralnoza.mea.enums.RatingVideoEnum
import com.ralnoza.mea.player.models.LiveRewardsInfo
import com.ralnoza.mea.selectlanguage.domain.GetAppState

/**
 * Contract between the player view and its presenter for ratings, token, app state, shares and
 * live rewards.
 */
interface PlayerContract {

    /**
     * Callbacks the presenter uses to hand results back to the player view.
     */
    interface View : BaseView<Presenter> {

        fun getRatingState(
            isLiked: Boolean, likeCount: String, oldRating: RatingVideoEnum, result: Boolean
        )

        fun setTokenId(token: String)

        /**
         * When app state Item response value received (success or error).
         */
        fun setAppState(state: GetAppState.ResponseValue)

        /**
         * Stores the information of the participation as user shares the individual content triggering share count V2 API.
         * @param shareV2Information Information necessary to trigger Points V2 API
         */
        fun setShareV2Information(shareV2Information: ShareV2Information)

        /**
         * Set ShareV2 Count for selected section
         */
        fun setShareV2Count(shareV2Count: ShareCountV2Information)

        /**
         * Receives rewards info fetched through getLiveRewardInfo.
         */
        fun onLiveRewardsInfoFetched(rewardsInfo: LiveRewardsInfo)

        fun onPointsUnlocked()
    }

    /**
     * Requests the view makes. Results arrive through the matching View callbacks.
     */
    interface Presenter : BasePresenter {

        /**
         * Subscribes the given view.
         */
        fun subscribe(view: View)

        /**
         * Post video reaction (like/dislike)
         */
        fun setRating(videoId: Int, isLiked: Boolean, oldRating: RatingVideoEnum)
        fun getTokenId()
        fun reportPlayback(showId: Int, initTime: Long, playBackTime: Long)
        fun poststatus(flag: String, showId: String)
        fun postAdsStatus(flag: String, title: String)
        fun changeUserPaidFlagToTrue()
        fun incrementViewCount()
        fun getAppState()

        /**
         * Share V2 API is to set the conversion-points-data.
         * This will trigger when user shares the individual content from app
         * @param videoId Individual video
         */
        fun getShareV2Information(videoId: String, shortUrl: String)

        /**
         * Share V2 API is to get the share count which is conversion-points-data.
         * @param videoId individual video id to get the share count
         */
        fun getShareCountV2(videoId: String, shortUrl: String)

        /**
         * Unlock Points API is to use to unlock the points
         * with a specific video.
         *
         * @param videoId id to unlock the points.
         */
        fun unlockPoints(videoId: String)

        /**
         * The caller supplies the coroutine scope, tying the fetch to that owner's lifecycle.
         */
        fun getLiveRewardInfo(showId: String, lifecycleScope: LifecycleCoroutineScope)
    }
}
