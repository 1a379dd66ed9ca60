/*
 * Declares the view and presenter sides of the discovery feed. Most get methods on Presenter have
 * a set or show counterpart on View with the same section id. The paged sections also take a
 * position, which travels from the request to the result. A View is handed to the Presenter
 * through subscribe.
 */
package com.ralnoza.mea.discovery_feed_v2

import com.ralnoza.mea.ads.models.AdsInfoItem
import com.ralnoza.mea.ads.models.AdsInfoResponse
import com.ralnoza.mea.base.BasePresenter
import com.ralnoza.mea.base.BaseView
import com.ralnoza.mea.discovery_feed_v2.models.DiscoveryAudioRoomData
import com.ralnoza.mea.discovery_feed_v2.models.DiscoveryCelebrityVoiceNotesSectionData
import com.ralnoza.mea.discovery_feed_v2.models.DiscoverySection
import com.ralnoza.mea.discovery_feed_v2.models.DiscoverySectionsAdSection
import com.ralnoza.mea.discovery_feed_v2.models.DiscoverySectionsBannerSection
import com.ralnoza.mea.discovery_feed_v2.models.DiscoverySectionsVoiceRoomsSectionData
import com.ralnoza.mea.discovery_feed_v2.models.live_rooms.response.DiscoveryFeedLiveRoom
import com.ralnoza.mea.discovery_feed_v2.models.suggestedvideo.VideoSuggestion
import com.ralnoza.mea.selectlanguage.domain.GetAppState

interface DiscoveryFeedsContract {
    /**
     * Inside this interface the name View means the contract's View, so Android widgets are
     * written as android.view.View throughout.
     */
    interface View : BaseView<Presenter> {
        fun setDiscoveryFeedBannerSection(
            sectionId: Int,
            bannerDataForSection: List<DiscoverySectionsBannerSection>
        )

        /**
         * Voice room, live room, audio room and celebrity sections all receive the position given
         * to their Presenter request, along with the section id.
         */
        fun setDiscoveryFeedVoiceRoomsSection(
            sectionId: Int,
            position: Int,
            voiceRoomsDataForSection: List<DiscoverySectionsVoiceRoomsSectionData>
        )

        fun setDiscoveryFeedLiveRoomsSection(
            sectionId: Int,
            position: Int,
            discoveryFeedLiveRoom: DiscoveryFeedLiveRoom
        )

        fun setDiscoveryFeedAudioRoomsSection(
            sectionId: Int,
            position: Int,
            audioRoomsDataForSection: List<DiscoveryAudioRoomData>
        )

        fun setDiscoveryCelebrityVoiceNotesSection(
            sectionId: Int,
            position: Int,
            channelSectionData: List<DiscoveryCelebrityVoiceNotesSectionData>
        )

        fun setDiscoveryVideoSuggestion(sectionId: Int, videoSuggestion: VideoSuggestion)
        /**
         * Receives the list of sections itself. The per-section setters then fill those sections
         * by id.
         */
        fun setDiscoveryFeedsSections(sections: List<DiscoverySection>)
        fun setDiscoveryYoutubeVideoSuggestion(sectionId: Int, videoSuggestion: VideoSuggestion)
        /**
         * This is the only section setter whose position comes after the data argument.
         */
        fun setDiscoveryFeedAdSection(
            sectionId: Int,
            adConfigResponse: DiscoverySectionsAdSection,
            position: Int
        )

        /**
         * Gets back the same widget that was passed to changeFollowingState, so the change can be
         * drawn on it.
         */
        fun updateFollowingButtonState(
            view: android.view.View,
            sectionId: Int,
            following: Boolean,
            followersLabel: String
        )

        /**
         * The ad result is keyed by position, while fetchAds is called with a section id and a
         * count.
         */
        fun showDiscoverySectionAds(adsInfo: AdsInfoResponse, position: Int)
        fun showInterstitialAds(adsInfo: List<AdsInfoItem>)
        fun setAppState(state: GetAppState.ResponseValue)
        /**
         * Pairs with setVideoLikedDislikedStatus, which passes the same position and widget
         * through.
         */
        fun updateVideoLikeDislikeStatus(
            position: Int,
            isLiked: Boolean,
            likesCount: String,
            view: android.view.View
        )

    }

    /**
     * Presenter requests mirror the View setters above. Paged requests take page, count and the
     * row position.
     */
    interface Presenter : BasePresenter {
        fun getDiscoveryFeedBannerSection(sectionId: Int)
        /**
         * The voice room, live room, audio room and celebrity voice notes requests share this
         * page, count and position signature.
         */
        fun getDiscoveryFeedVoiceRoomsSection(sectionId: Int, page: Int, count: Int, position: Int)
        fun getDiscoveryFeedLiveRoomsSection(sectionId: Int, page: Int, count: Int, position: Int)
        fun getDiscoveryFeedAudioRoomsSection(sectionId: Int, page: Int, count: Int, position: Int)
        fun getDiscoveryCelebrityVoiceNotesSection(sectionId: Int, page: Int, count: Int, position: Int)
        fun getDiscoveryVideoSuggestion(sectionId: Int)
        fun getDiscoveryFeedsSections(page: Int, count: Int)
        fun getDiscoveryYoutubeVideoSuggestion(sectionId: Int)
        fun getDiscoveryAdSection(sectionId: Int, position: Int)
        /**
         * currentStatus is the following state before the change. The result arrives in
         * updateFollowingButtonState.
         */
        fun changeFollowingState(view: android.view.View, sectionId: Int, channelId: Int, currentStatus: Boolean)
        fun fetchAds(sectionId: Int, count: Int)
        fun getInterstitialAds()
        /**
         * This takes the contract's View, not an android.view.View.
         */
        fun subscribe(view: View)
        fun postAdsStatus(adsStatus: String, adsSource: String)
        fun setVideoLikedDislikedStatus(
            position: Int,
            videoId: Int,
            isLiked: Boolean,
            view: android.view.View,
            count: String
        )

        fun getAppState()

    }
}
