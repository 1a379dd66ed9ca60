/*
 * Creates the daily check-in presenter and its PostDailyCheckIn use case, which wraps
 * AppDataSource. The presenter also receives AppDataSource directly, so it can reach the
 * repository both on its own and through the use case. Both providers are unscoped and run again
 * for every injection.
 */
package com.ralnoza.mea.di.module

import com.ralnoza.mea.challenges.daily_checkin.DailyCheckInContract
import com.ralnoza.mea.challenges.daily_checkin.DailyCheckInPresenter
import com.ralnoza.mea.challenges.domains.PostDailyCheckIn
import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.utils.UseCaseHandler
import dagger.Module
import dagger.Provides

/**
 * This is Dagger's Module class which is responsible for injecting and creating dependencies
 * for daily check-in
 */
@Module
class DailyCheckInModule {


    @Provides
    fun providePresenter(
        handler: UseCaseHandler,
        getAppState: GetAppState,
        mRepository: AppDataSource,
        postDailyCheckIn: PostDailyCheckIn
    ): DailyCheckInContract.Presenter {
        return DailyCheckInPresenter(handler, getAppState, mRepository, postDailyCheckIn)
    }

    @Provides
    fun providePostDailyCheckIn(
        repo: AppDataSource
    ): PostDailyCheckIn {
        return PostDailyCheckIn(repo)
    }

}
