/*
 * Builds the gift data layer: a remote source over GiftsNetworkService, and a GiftsDataSource that
 * combines a remote source with LocalDataSource. Both providers are singletons, so each is created
 * once per component.
 */
package com.ralnoza.mea.di.module

import com.ralnoza.mea.data.datasource.local.LocalDataSource
import com.ralnoza.mea.data.datasource.remote.gifts.GiftsNetworkService
import com.ralnoza.mea.data.datasource.remote.gifts.GiftsRemoteDataSource
import com.ralnoza.mea.data.datasource.remote.gifts.IGiftsRemoteDataSource
import com.ralnoza.mea.gifts.datasource.GiftsDataSource
import com.ralnoza.mea.gifts.datasource.GiftsDataSourceImpl
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * This is Dagger's Module class which is responsible for injecting and creating dependencies
 * for chat gifts
 */
@Module
class GiftsModule {

    @Provides
    @Singleton
    fun provideGiftsRemoteDataSource(
            service: GiftsNetworkService
    ): IGiftsRemoteDataSource {
        return GiftsRemoteDataSource(service)
    }

    /**
     * The remote source is requested by its concrete GiftsRemoteDataSource type, not the
     * IGiftsRemoteDataSource bound above. The cast only upcasts it to the interface that the
     * constructor takes.
     */
    @Provides
    @Singleton
    fun provideChatGiftsRepository(
            remoteDataSource: GiftsRemoteDataSource,
            localDataSource: LocalDataSource
    ): GiftsDataSource {
        return GiftsDataSourceImpl(
            remoteDataSource as IGiftsRemoteDataSource,
            localDataSource
        )
    }
}
