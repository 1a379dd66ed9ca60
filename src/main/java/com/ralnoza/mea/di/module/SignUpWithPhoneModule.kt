/*
 * Wires the phone sign-up screen. Two use cases, one listing countries and one sending the OTP,
 * are each built around AppDataSource. They are passed to the presenter together with the
 * UseCaseHandler and the LocalDataSource. None of the bindings is scoped, so each injection
 * creates new use cases and a new presenter.
 */
package com.ralnoza.mea.di.module

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.datasource.local.LocalDataSource
import com.ralnoza.mea.utils.UseCaseHandler
import com.ralnoza.mea.welcome_v2.domains.GetCountriesListDomain
import com.ralnoza.mea.welcome_v2.domains.SendOTPDomain
import com.ralnoza.mea.welcome_v2.sign_with_phone.SignUpWithPhonePresenter

import dagger.Module
import dagger.Provides

@Module
class SignUpWithPhoneModule {

    /**
     * The presenter receives LocalDataSource directly instead of through a use case.
     */
    @Provides
    fun providePresenter(
        handler: UseCaseHandler,
        localDataSource: LocalDataSource,
        getCountriesListDomain: GetCountriesListDomain, sendOTPDomain: SendOTPDomain
    ): SignUpWithPhonePresenter {
        return SignUpWithPhonePresenter(
            handler,
            localDataSource,
            getCountriesListDomain, sendOTPDomain
        )
    }

    @Provides
    fun provideGetCountriesListDomain(repository: AppDataSource): GetCountriesListDomain {
        return GetCountriesListDomain(repository)
    }

    @Provides
    fun provideSendOTPDomain(repo: AppDataSource): SendOTPDomain {
        return SendOTPDomain(repo)
    }

}
