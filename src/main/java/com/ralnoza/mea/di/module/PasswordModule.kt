/*
 * Wires the forgot-password data layer for the Dagger graph. A remote source over the shared
 * NetworkService and a local source over SharedPreferences are each created once. These two
 * sources are then combined into the PasswordDataSource that the feature consumes.
 */
package com.ralnoza.mea.di.module

import android.content.SharedPreferences
import com.ralnoza.mea.data.datasource.remote.app.NetworkService
import com.ralnoza.mea.registration.forgotpassword.data.PasswordDataSource
import com.ralnoza.mea.registration.forgotpassword.data.PasswordDataSourceImpl
import com.ralnoza.mea.registration.forgotpassword.data.localdata.PasswordLocalDataSource
import com.ralnoza.mea.registration.forgotpassword.data.localdata.PasswordLocalDataSourceImpl
import com.ralnoza.mea.registration.forgotpassword.data.remotedata.PasswordRemoteDataSource
import com.ralnoza.mea.registration.forgotpassword.data.remotedata.PasswordRemoteDataSourceImpl
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * Dagger module for the Password Recovery feature.
 * All the Data layer dependencies are provided from here.
 */
@Module
class PasswordModule {

    @Singleton
    @Provides
    fun providePasswordRemoteDataSource(
        service: NetworkService
    ): PasswordRemoteDataSource {
        return PasswordRemoteDataSourceImpl(service)
    }

    @Singleton
    @Provides
    fun providePasswordLocalDataSource(
        prefs: SharedPreferences
    ): PasswordLocalDataSource {
        return PasswordLocalDataSourceImpl(prefs)
    }

    /**
     * Dagger builds both sources before this method runs; because all three providers are
     * singletons, the repository holds the same source instances that any other injection point
     * receives.
     */
    @Singleton
    @Provides
    fun providePasswordRepository(
        remoteDataSource: PasswordRemoteDataSource,
        localDataSource: PasswordLocalDataSource
    ): PasswordDataSource {
        return PasswordDataSourceImpl(remoteDataSource, localDataSource)
    }
}
