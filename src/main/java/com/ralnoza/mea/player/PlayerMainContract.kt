package com.ralnoza.mea.player

import com.ralnoza.mea.base.BasePresenter
import com.ralnoza.mea.base.BaseView
import com.ralnoza.mea.player.models.RelatedVideos
import com.ralnoza.mea.player.models.VideoDetailsV2
import com.ralnoza.mea.selectlanguage.domain.GetAppState

/**
 * Contract between the main player screen and its presenter: video details, related videos and app
 * state.
 */
interface PlayerMainContract {

    /**
     * Results and loading/error state the presenter pushes to the screen.
     */
    interface View : BaseView<Presenter> {
        fun showLoadingView(show: Boolean)

        /**
         * Show error Dialog.
         */
        fun showError()

        /**
         * @param videoDetailsV2 Video details result from API
         */
        fun setVideoDetailsV2(videoDetailsV2: VideoDetailsV2)

        fun setVideoList(relatedVideos: RelatedVideos)

        /**
         * When app state response value received (success or error).
         */
        fun setAppState(state: GetAppState.ResponseValue)
    }

    interface Presenter : BasePresenter {
        /**
         * Subscribes the given view.
         */
        fun subscribe(view: View)

        /**
         * Get video details.
         * @param videoId selected video id
         */
        fun getVideoDetailsV2(videoId: String)

        /**
         * Paged request for related videos. pageNo selects the page and count sets its size.
         * Results arrive through setVideoList.
         */
        fun getVideoList(videoId: Int, channelId: String, pageNo: Int, count: Int)

        /**
         * Get app state.
         */
        fun getAppState()
    }

}
