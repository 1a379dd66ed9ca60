/*
 * Builds the data layer for the forgot-password flow: a remote source over NetworkService and a
 * local source over SharedPreferences. A combined PasswordDataSource holds both. All three
 * providers are singletons, so Dagger creates each one once per component. Every user of
 * PasswordDataSource therefore shares the same remote and local instances.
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
 * Dagger module for forgot password flow.
 */
@Module
class ForgotPasswordModule {

    @Provides
    @Singleton
    fun providePasswordRemoteDataSource(service: NetworkService): PasswordRemoteDataSource {
        return PasswordRemoteDataSourceImpl(service)
    }

    @Provides
    @Singleton
    fun providePasswordLocalDataSource(sharedPreferences: SharedPreferences): PasswordLocalDataSource {
        return PasswordLocalDataSourceImpl(sharedPreferences)
    }

    /**
     * Dagger resolves both parameters through the two providers above, so this one can only run
     * after they have built their instances.
     */
    @Provides
    @Singleton
    fun provideForgotPasswordDataSource(
        remoteDataSource: PasswordRemoteDataSource,
        localDataSource: PasswordLocalDataSource
    ): PasswordDataSource {
        return PasswordDataSourceImpl(remoteDataSource, localDataSource)
    }
}
