package com.ralnoza.mea.di.module

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.player.PlayerContract
import com.ralnoza.mea.player.PlayerPresenter
import com.ralnoza.mea.player.domain.GetPlayerControlsDomain
import com.ralnoza.mea.player.domain.GetShareV2CountDomain
import com.ralnoza.mea.player.domain.GetShareV2InfoDomain
import com.ralnoza.mea.player.domain.PostStatus
import com.ralnoza.mea.player.domain.ReportPlaybackVideo
import com.ralnoza.mea.player.domain.UnlockPoints
import com.ralnoza.mea.player.domain.ViewIncrementer
import com.ralnoza.mea.player.multi_camera_angles.domain.GetMultiCameraDomain
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.utils.UseCaseHandler
import dagger.Module
import dagger.Provides

/**
 * This is the Dagger module for registering any dependencies related to the Player feature.
 * These dependencies are then used by an instance of the App Component.
 * Then, Dagger will automatically instantiate these instances throughout their dependency trees as required in a graph
 * where they will be lazily or immediately loaded in based on the request.
 */
@Module
class PlayerModule {

    /**
     * The ten arguments are passed by position, so their order must match the PlayerPresenter
     * constructor. Unscoped, so each injection gets a new presenter.
     */
    @Provides
    fun providePresenter(
        handler: UseCaseHandler,
        getAppState: GetAppState,
        incrementView: ViewIncrementer,
        postStatus: PostStatus,
        unlockPoints: UnlockPoints,
        reportPlaybackVideo: ReportPlaybackVideo,
        mRepository: AppDataSource,
        getPlayerControlsDomain: GetPlayerControlsDomain,
        getShareV2Info: GetShareV2InfoDomain,
        getShareCountV2: GetShareV2CountDomain
    ): PlayerContract.Presenter {
        return PlayerPresenter(
            handler,
            getAppState,
            incrementView,
            postStatus,
            unlockPoints,
            reportPlaybackVideo,
            mRepository,
            getPlayerControlsDomain,
            getShareV2Info,
            getShareCountV2
        )
    }

    /**
     * Use-case providers in this module are unscoped. Each injection creates a new instance, and
     * all of them wrap the same singleton AppDataSource.
     */
    @Provides
    fun provideViewIncrementer(repo: AppDataSource): ViewIncrementer = ViewIncrementer(repo)

    @Provides
    fun providePoster(repo: AppDataSource): PostStatus = PostStatus(repo)

    @Provides
    fun unlocks(repo: AppDataSource): UnlockPoints = UnlockPoints(repo)

    @Provides
    fun provideReportPlayback(repo: AppDataSource): ReportPlaybackVideo =
        ReportPlaybackVideo(repo)

    @Provides
    fun providePlayerControlsDomain(repo: AppDataSource): GetPlayerControlsDomain =
        GetPlayerControlsDomain(repo)

    /**
     * Also unscoped. Every consumer gets its own instance over the shared repository.
     */
    @Provides
    fun provideMultiCameraDomain(repo: AppDataSource): GetMultiCameraDomain =
        GetMultiCameraDomain(repo)

    @Provides
    fun provideGetShareV2InfoDomain(repo: AppDataSource): GetShareV2InfoDomain =
        GetShareV2InfoDomain(repo)

    /**
     * The same unscoped rule applies. Share count and share info are separate use cases, each
     * holding the repository.
     */
    @Provides
    fun provideShareV2CountDomain2(repo: AppDataSource): GetShareV2CountDomain =
        GetShareV2CountDomain(repo)
}
