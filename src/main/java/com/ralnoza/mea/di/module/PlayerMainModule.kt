package com.ralnoza.mea.di.module

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.happening_details_v2.domain.GetRelatedHappeningV2
import com.ralnoza.mea.happeningdetails.domain.GetHappeningDetails
import com.ralnoza.mea.player.PlayerMainContract
import com.ralnoza.mea.player.PlayerMainPresenter
import com.ralnoza.mea.utils.UseCaseHandler
import dagger.Module
import dagger.Provides

/**
 * This is the Dagger module for registering any dependencies related to the main presenter of the Player feature.
 * These dependencies are then used by an instance of the App Component.
 * Then, Dagger will automatically instantiate these instances throughout their dependency trees as required in a graph
 * where they will be lazily or immediately loaded in based on the request.
 */
@Module
class PlayerMainModule {

    /**
     * Unscoped: each injection creates a new presenter. Dagger checks at build time that every
     * parameter listed here has a binding in the component.
     */
    @Provides
    fun providePresenter(
        handler: UseCaseHandler,
        repository: AppDataSource,
        videoDetails: GetHappeningDetails,
        relatedHappening: GetRelatedHappeningV2
    ): PlayerMainContract.Presenter {
        return PlayerMainPresenter(
            handler, repository, videoDetails
        )
    }
}
