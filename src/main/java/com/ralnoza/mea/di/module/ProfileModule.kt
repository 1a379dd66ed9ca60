package com.ralnoza.mea.di.module

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.settings.profile.ProfileContract
import com.ralnoza.mea.settings.profile.ProfilePresenter
import com.ralnoza.mea.settings.profile.domain.GetGamificationInfo
import com.ralnoza.mea.settings.profile.domain.GetLeaderboard
import com.ralnoza.mea.settings.profile.domain.GetProfile
import com.ralnoza.mea.settings.profile.domain.GetScreenInfo
import com.ralnoza.mea.userpoints.domain.GetUserPoints
import com.ralnoza.mea.utils.UseCaseHandler
import dagger.Module
import dagger.Provides
import javax.inject.Named

/**
 * This is the Dagger module for registering any dependencies related to the Profile feature.
 * These dependencies are then used by an instance of the App Component.
 * Then, Dagger will automatically instantiate these instances throughout their dependency trees as required in a graph
 * where they will be lazily or immediately loaded in based on the request.
 */
@Module
class ProfileModule {
    /**
     * Unscoped, so a new presenter is built on each injection. The eight arguments are positional
     * and must follow the ProfilePresenter constructor order.
     */
    @Provides
    fun provideProfilePresenter(
        handler: UseCaseHandler,
        getProfile: GetProfile,
        getGamificationInfo: GetGamificationInfo,
        getLeaderboard: GetLeaderboard,
        getScreenInfo: GetScreenInfo,
        getAppState: GetAppState,
        getDataSource: AppDataSource,
        getUserPoints: GetUserPoints
    ): ProfileContract.Presenter {
        return ProfilePresenter(
            handler,
            getProfile,
            getGamificationInfo,
            getLeaderboard,
            getScreenInfo,
            getAppState,
            getDataSource,
            getUserPoints
        )
    }

    @Provides
    @Named("profilePage")
    fun provideGetUserPoints(repo: AppDataSource): GetUserPoints = GetUserPoints(repo)
}
