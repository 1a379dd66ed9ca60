/*
 * Provides the challenges list presenter and the challenge-status use case it needs; the presenter
 * also receives the repository itself alongside its use cases.
 */
package com.ralnoza.mea.di.module

import com.ralnoza.mea.challenges.challenges_list.ChallengesContract
import com.ralnoza.mea.challenges.challenges_list.ChallengesPresenter
import com.ralnoza.mea.challenges.domains.GetChallengesStatus
import com.ralnoza.mea.challenges.domains.PostDailyCheckIn
import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.utils.UseCaseHandler

import dagger.Module
import dagger.Provides

@Module
class ChallengesModule {

    /**
     * PostDailyCheckIn and GetAppState are resolved from other bindings in the graph; only
     * GetChallengesStatus is built in this module.
     */
    @Provides
    fun providePresenter(
        handler: UseCaseHandler, appState: GetAppState,
        getChallengesStatus: GetChallengesStatus,
        postDailyCheckIn: PostDailyCheckIn,
        mRepository: AppDataSource
    ): ChallengesContract.Presenter {
        return ChallengesPresenter(
            handler, appState,
            getChallengesStatus,
            postDailyCheckIn, mRepository
        )
    }

    /**
     * Dagger matches this binding by its return type, so the method name plays no part in
     * resolution.
     */
    @Provides
    fun provideGetDailyCheckIn(repo: AppDataSource): GetChallengesStatus {
        return GetChallengesStatus(repo);
    }
}
