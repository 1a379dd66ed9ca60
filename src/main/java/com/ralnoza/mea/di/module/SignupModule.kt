/*
 * Builds the signup repository from the signup network service, the local data source, a
 * ResponseConverter and a coroutine dispatcher. The binding is a singleton, so one
 * SignupDataSourceImpl serves the whole component.
 */
package com.ralnoza.mea.di.module

import com.ralnoza.mea.data.datasource.local.ILocalDataSource
import com.ralnoza.mea.data.datasource.local.LocalDataSource
import com.ralnoza.mea.registration.signup.data.network.SignupNetworkService
import com.ralnoza.mea.registration.signup.data.repository.SignupDataSource
import com.ralnoza.mea.registration.signup.data.repository.SignupDataSourceImpl
import com.ralnoza.mea.registration.signup.data.utils.ResponseConverter

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher

@Module
class SignupModule {

    /**
     * The parameter name says io, but Dagger supplies whichever unqualified CoroutineDispatcher is
     * bound in the graph.
     */
    @Provides
    @Singleton
    fun provideSignupRemoteDataSource(
        service: SignupNetworkService,
        localDataSource: LocalDataSource,
        responseConverter: ResponseConverter,
        ioDispatcher: CoroutineDispatcher
    ): SignupDataSource {
        // The cast throws ClassCastException at provision time if the bound LocalDataSource is not
        // an ILocalDataSource.
        return SignupDataSourceImpl(service,localDataSource as ILocalDataSource,responseConverter,ioDispatcher)
    }

    @Singleton
    fun provideResponseConverter(): ResponseConverter {
        return ResponseConverter()
    }

}
