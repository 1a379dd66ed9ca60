/*
 * Provides the second welcome screen's presenter, reusing the SignupSocialUser use case type
 * together with the UseCaseHandler and AppDataSource.
 */
package com.ralnoza.mea.di.module

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.utils.UseCaseHandler
import com.ralnoza.mea.welcome.domain.SignupSocialUser
import com.ralnoza.mea.welcome_v2.login_main.WelcomeV2MainPresenter

import dagger.Module
import dagger.Provides

@Module
class WelcomeV2Module {

    /**
     * No return type is declared, so the binding key is the inferred WelcomeV2MainPresenter class
     * rather than an interface.
     */
    @Provides
    fun providePresenter(
        useCaseHandler: UseCaseHandler,
        signUpSocialUser: SignupSocialUser,
        appDataSource: AppDataSource
    ) = WelcomeV2MainPresenter(
        useCaseHandler,
        signUpSocialUser,
        appDataSource
    )
}
