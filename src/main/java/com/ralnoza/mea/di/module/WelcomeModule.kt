/*
 * Provides the welcome presenter to Dagger as the concrete WelcomePresenter. It passes the
 * UseCaseHandler, a SignupSocialUser use case built by provideUsecase from AppDataSource, a
 * RegisterArenaUser and the data source itself.
 */
package com.ralnoza.mea.di.module

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.utils.UseCaseHandler
import com.ralnoza.mea.welcome.WelcomePresenter
import com.ralnoza.mea.welcome.domain.RegisterArenaUser
import com.ralnoza.mea.welcome.domain.SignupSocialUser

import dagger.Module
import dagger.Provides

@Module
class WelcomeModule {
    @Provides
    fun providePresenter(
        handler: UseCaseHandler,
        usecase: SignupSocialUser,
        registerArenaUser: RegisterArenaUser,
        mRepository: AppDataSource
    ): WelcomePresenter = WelcomePresenter(
        handler,
        usecase,
        registerArenaUser,
        mRepository
    )

    /**
     * Unscoped, so every presenter built gets its own SignupSocialUser.
     */
    @Provides
    fun provideUsecase(repo: AppDataSource): SignupSocialUser = SignupSocialUser(repo)

}
