/*
 * Builds the user data layer. UserNetworkService is wrapped in UserRemoteDataSource and exposed as
 * IUserRemoteDataSource, and a UserDataSourceImpl combines a remote source with LocalDataSource.
 * Both bindings are singletons.
 */
package com.ralnoza.mea.di.module

import com.ralnoza.mea.data.datasource.local.LocalDataSource
import com.ralnoza.mea.data.datasource.remote.user.IUserRemoteDataSource
import com.ralnoza.mea.data.datasource.remote.user.UserNetworkService
import com.ralnoza.mea.data.datasource.remote.user.UserRemoteDataSource
import com.ralnoza.mea.data.datasource.remote.user.datasource.UserDataSource
import com.ralnoza.mea.data.datasource.remote.user.datasource.UserDataSourceImpl

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class UsersModule {



    @Provides
    @Singleton
    fun provideUsersRemoteDataSource(
        service: UserNetworkService
    ): IUserRemoteDataSource {
        return UserRemoteDataSource(service)
    }

    /**
     * The remote parameter is typed as the concrete UserRemoteDataSource, so Dagger resolves it by
     * that type and not through the IUserRemoteDataSource binding above. The method name mentions
     * chat gifts, but it binds UserDataSource.
     */
    @Provides
    @Singleton
    fun provideChatGiftsRepository(
        remoteDataSource: UserRemoteDataSource,
        localDataSource: LocalDataSource
    )
            : UserDataSource {
        return UserDataSourceImpl(remoteDataSource, localDataSource)
    }

}
