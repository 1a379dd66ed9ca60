/*
 * Binds the real-time messaging and real-time communication SDK interfaces to their concrete
 * handlers, each created with the application context, and assembles the room handler from the two
 * handlers plus the app data source.
 */
package com.ralnoza.mea.di.module

import android.content.Context

import com.ralnoza.mea.audio_rooms.RoomHandlerImp
import com.ralnoza.mea.audio_rooms.agora.rtc.AgoraRTCSdkHandler
import com.ralnoza.mea.audio_rooms.agora.rtm.AgoraRTMSdkHandler
import com.ralnoza.mea.audio_rooms.interfaces.RoomHandler
import com.ralnoza.mea.audio_rooms.interfaces.rtc.RTCSdkHandler
import com.ralnoza.mea.audio_rooms.interfaces.rtm.RTMSdkHandler
import com.ralnoza.mea.data.AppDataSource

import dagger.Module
import dagger.Provides

@Module
class AudioRoomsModule {

    @Provides
    fun provideRTMSdkHandler(context: Context): RTMSdkHandler {
        return AgoraRTMSdkHandler(context)
    }

    @Provides
    fun provideRTCSdkHandler(context: Context): RTCSdkHandler {
        return AgoraRTCSdkHandler(context)
    }

    /**
     * The parameters are the concrete handler classes, so Dagger resolves them through their own
     * bindings rather than through the two interface providers above.
     */
    @Provides
    fun provideRoomHandler(
        rtmSdkHandler: AgoraRTMSdkHandler,
        rtcSdkHandler: AgoraRTCSdkHandler,
        appDataSource: AppDataSource
    ): RoomHandler {
        return RoomHandlerImp(rtmSdkHandler, rtcSdkHandler, appDataSource)
    }
}
