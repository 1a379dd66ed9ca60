/*
 * Dagger module that builds the live-room objects, each scoped @Singleton so a component creates
 * it once. Retrofit yields LiveRoomService, which together with LocalDataSource forms
 * LiveRoomsDataSource. That data source, the RTC handler, Context and AppDataSource then form
 * LiveRoomHandler. A GiftsSocket is provided alongside them. Dagger works out the creation order
 * from the parameters, so these providers never need to be called in sequence.
 */
package com.ralnoza.mea.live_rooms.di

import android.content.Context

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.datasource.local.LocalDataSource
import com.ralnoza.mea.live_rooms.data.datasource.LiveRoomsDataSource
import com.ralnoza.mea.live_rooms.data.datasource.LiveRoomsDataSourceImp
import com.ralnoza.mea.live_rooms.data.datasource.remote.LiveRoomService
import com.ralnoza.mea.live_rooms.domain.LiveRoomHandlerImp
import com.ralnoza.mea.live_rooms.domain.LiveRoomRTCHandlerImpl
import com.ralnoza.mea.live_rooms.domain.interfaces.LiveRoomHandler
import com.ralnoza.mea.live_rooms.domain.interfaces.LiveRoomsRTCHandler
import com.ralnoza.mea.livechatV2.carousel.socket.GiftsSocket

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import retrofit2.Retrofit

@Module
class LiveRoomModule {

    /**
     * Binding to the interface lets LiveRoomHandler depend on LiveRoomsRTCHandler rather than on
     * the implementation.
     */
    @Singleton
    @Provides
    fun provideLiveRoomRTCHandler(context: Context): LiveRoomsRTCHandler {
        return LiveRoomRTCHandlerImpl(context)
    }

    @Singleton
    @Provides
    fun provideLiveRoomHandler(
        context: Context,
        rtcSdkHandler: LiveRoomsRTCHandler,
        liveRoomsDataSource: LiveRoomsDataSource, appDataSource: AppDataSource
    ): LiveRoomHandler {
        return LiveRoomHandlerImp(context, rtcSdkHandler, liveRoomsDataSource, appDataSource)
    }

    /**
     * Retrofit builds the service from the interface's annotations, using the base URL and
     * converters of the injected instance.
     */
    @Singleton
    @Provides
    fun provideLiveRoomService(retrofit: Retrofit): LiveRoomService {
        return retrofit.create(LiveRoomService::class.java)
    }

    @Singleton
    @Provides
    fun provideLiveRoomDataSource(
        service: LiveRoomService,
        localDataSource: LocalDataSource
    ): LiveRoomsDataSource {
        return LiveRoomsDataSourceImp(service, localDataSource)
    }

    @Singleton
    @Provides
    fun provideGiftsSocket(
    ): GiftsSocket {
        return GiftsSocket()
    }

}
