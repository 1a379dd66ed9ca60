/*
 * Assembles the discovery-feed presenter from fourteen dependencies and builds six of its section
 * use cases around the shared AppDataSource: the section list, voice rooms, video suggestions,
 * ads, celebrity voice notes and audio rooms. The other inputs come from the graph rather than
 * from this module. These include Context, PostStatus, GetAppState, the banner section,
 * ChangeFollowingState and ReportAdvId. Dagger calls the use-case providers to fill the presenter
 * provider's parameters, and none is scoped, so each presenter injection gets new use cases.
 */
package com.ralnoza.mea.di.module

import android.content.Context
import com.ralnoza.mea.analytics.ReportAdvId
import com.ralnoza.mea.channeldetails_v2.domain.ChangeFollowingState
import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.discovery_feed_v2.DiscoveryFeedsContract
import com.ralnoza.mea.discovery_feed_v2.DiscoveryFeedsPresenter
import com.ralnoza.mea.discovery_feed_v2.domains.GetDiscoveryFeedAdSectionV2
import com.ralnoza.mea.discovery_feed_v2.domains.GetDiscoveryFeedAudioRoomSection
import com.ralnoza.mea.discovery_feed_v2.domains.GetDiscoveryFeedBannerSectionV2
import com.ralnoza.mea.discovery_feed_v2.domains.GetDiscoveryFeedCelebrityVoiceNotesSectionV2
import com.ralnoza.mea.discovery_feed_v2.domains.GetDiscoveryFeedVoiceRoomsSectionV2
import com.ralnoza.mea.discovery_feed_v2.domains.GetDiscoveryFeedsSectionsV2
import com.ralnoza.mea.discovery_feed_v2.domains.GetVideoSuggestionDataV2
import com.ralnoza.mea.player.domain.PostStatus
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.utils.UseCaseHandler
import dagger.Module
import dagger.Provides

/**
 * This is Dagger's Module class which is responsible for injecting and creating dependencies
 * for section contents
 */
@Module
class DiscoveryFeedsModule {


    /**
     * Parameter order here is free because Dagger matches each parameter by type. The constructor
     * call below must instead follow the presenter's own positional order.
     */
    @Provides
    fun providePresenter(
        context: Context,
        handler: UseCaseHandler,
        postStatus: PostStatus,
        getDiscoveryFeedsSectionsV2: GetDiscoveryFeedsSectionsV2,
        appState: GetAppState,
        getDiscoveryFeedCelebrityVoiceNotesSectionV2: GetDiscoveryFeedCelebrityVoiceNotesSectionV2,
        getDiscoveryFeedBannerSectionV2: GetDiscoveryFeedBannerSectionV2,
        getDiscoveryFeedVoiceRoomsSectionV2: GetDiscoveryFeedVoiceRoomsSectionV2,
        getVideoSuggestionDataV2: GetVideoSuggestionDataV2,
        getDiscoveryFeedAdSectionV2: GetDiscoveryFeedAdSectionV2,
        changeFollowingState: ChangeFollowingState,
        getDiscoveryFeedAudioRoomSection: GetDiscoveryFeedAudioRoomSection,
        reportAdvId: ReportAdvId,
        mRepository: AppDataSource,
    ): DiscoveryFeedsContract.Presenter {
        // This order differs from the parameter list. appState comes before postStatus, and the ad
        // section comes before the celebrity, banner and voice-room sections. Keep this call in
        // step with the presenter's constructor whenever either side changes.
        return (DiscoveryFeedsPresenter(
            context,
            handler,
            appState,
            postStatus,
            getDiscoveryFeedsSectionsV2,
            getDiscoveryFeedAdSectionV2,
            getDiscoveryFeedCelebrityVoiceNotesSectionV2,
            getDiscoveryFeedBannerSectionV2,
            getDiscoveryFeedVoiceRoomsSectionV2,
            getVideoSuggestionDataV2,
            changeFollowingState,
            getDiscoveryFeedAudioRoomSection,
            reportAdvId,
            mRepository
        ))
    }

    @Provides
    fun provideGetDiscoveryFeedsSectionsV2(
        repo: AppDataSource
    ): GetDiscoveryFeedsSectionsV2 {
        return GetDiscoveryFeedsSectionsV2(
            repo
        )
    }


    @Provides
    fun provideGetDiscoveryFeedVoiceRoomsSectionV2(
        repo: AppDataSource
    ): GetDiscoveryFeedVoiceRoomsSectionV2 {
        return GetDiscoveryFeedVoiceRoomsSectionV2(
            repo
        )
    }

    @Provides
    fun provideGetVideoSuggestionDataV2(
        repo: AppDataSource
    ): GetVideoSuggestionDataV2 {
        return GetVideoSuggestionDataV2(
            repo
        )
    }

    @Provides
    fun provideGetDiscoveryFeedAdSectionV2(
        repo: AppDataSource
    ): GetDiscoveryFeedAdSectionV2 {
        return GetDiscoveryFeedAdSectionV2(
            repo
        )
    }

    @Provides
    fun provideGetDiscoveryFeedCelebrityVoiceNotesSectionV2(
        repo: AppDataSource
    ): GetDiscoveryFeedCelebrityVoiceNotesSectionV2 {
        return GetDiscoveryFeedCelebrityVoiceNotesSectionV2(
            repo
        )
    }

    /**
     * The method name says audio rooms while the return type is GetDiscoveryFeedAudioRoomSection;
     * only the return type decides which request it satisfies.
     */
    @Provides
    fun provideGetDiscoveryFeedAudioRooms(
        repo: AppDataSource
    ): GetDiscoveryFeedAudioRoomSection {
        return GetDiscoveryFeedAudioRoomSection(
            repo
        )
    }
}
