/*
 * Dagger module that assembles LoginWithEmailPresenter from login, field validation, the
 * repository and device registration.
 */
package com.ralnoza.mea.di.module

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.registration.login.domain.LoginUser
import com.ralnoza.mea.splash.domain.RegisterDevice
import com.ralnoza.mea.utils.UseCaseHandler
import com.ralnoza.mea.welcome_v2.login_with_email.LoginWithEmailPresenter
import com.ralnoza.mea.welcome_v2.validation.interface_.FieldValidator

import dagger.Module
import dagger.Provides

@Module
class LoginWithEmailModule {

    @Provides
    fun providePresenter(handler: UseCaseHandler, loginUser: LoginUser,
                         validator: FieldValidator, repository: AppDataSource, registerDevice: RegisterDevice):
            LoginWithEmailPresenter = LoginWithEmailPresenter(handler, loginUser, validator,
        repository ,registerDevice)

}
