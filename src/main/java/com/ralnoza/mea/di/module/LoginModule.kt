/*
 * Dagger module for login: it builds LoginUser on AppDataSource and wraps it in a LoginPresenter.
 */
package com.ralnoza.mea.di.module

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.registration.login.LoginPresenter
import com.ralnoza.mea.registration.login.domain.LoginUser
import com.ralnoza.mea.utils.UseCaseHandler

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class LoginModule {

    @Provides
    @Singleton
    fun providePresenter(handler: UseCaseHandler, loginUser: LoginUser): LoginPresenter {
        return LoginPresenter(handler, loginUser)
    }

    @Provides
    fun provideLoginUsecase(repo: AppDataSource): LoginUser {
        return LoginUser(repo)
    }
}
