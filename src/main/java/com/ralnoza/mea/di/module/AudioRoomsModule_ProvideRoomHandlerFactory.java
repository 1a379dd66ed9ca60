/*
 * Builds the RoomHandler for audio rooms from an RTM SDK handler, an RTC SDK handler and the app
 * data source, all passed to AudioRoomsModule.provideRoomHandler. The factory keeps only the
 * module and the three providers. Every get() resolves them again and asks the module again, so
 * whether the handler is shared depends on scoping outside this class.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.audio_rooms.agora.rtc.AgoraRTCSdkHandler;
import com.ralnoza.mea.audio_rooms.agora.rtm.AgoraRTMSdkHandler;
import com.ralnoza.mea.audio_rooms.interfaces.RoomHandler;
import com.ralnoza.mea.data.AppDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AudioRoomsModule_ProvideRoomHandlerFactory implements Factory<RoomHandler> {
  private final AudioRoomsModule module;

  private final Provider<AgoraRTMSdkHandler> rtmSdkHandlerProvider;

  private final Provider<AgoraRTCSdkHandler> rtcSdkHandlerProvider;

  private final Provider<AppDataSource> appDataSourceProvider;

  public AudioRoomsModule_ProvideRoomHandlerFactory(AudioRoomsModule module,
      Provider<AgoraRTMSdkHandler> rtmSdkHandlerProvider,
      Provider<AgoraRTCSdkHandler> rtcSdkHandlerProvider,
      Provider<AppDataSource> appDataSourceProvider) {
    this.module = module;
    this.rtmSdkHandlerProvider = rtmSdkHandlerProvider;
    this.rtcSdkHandlerProvider = rtcSdkHandlerProvider;
    this.appDataSourceProvider = appDataSourceProvider;
  }

  @Override
  public RoomHandler get() {
    // Arguments resolve left to right: RTM handler, RTC handler, then data source, all before the
    // module method is called. An exception in an earlier provider means the later ones are
    // skipped.
    return provideRoomHandler(module, rtmSdkHandlerProvider.get(), rtcSdkHandlerProvider.get(), appDataSourceProvider.get());
  }

  public static AudioRoomsModule_ProvideRoomHandlerFactory create(AudioRoomsModule module,
      Provider<AgoraRTMSdkHandler> rtmSdkHandlerProvider,
      Provider<AgoraRTCSdkHandler> rtcSdkHandlerProvider,
      Provider<AppDataSource> appDataSourceProvider) {
    return new AudioRoomsModule_ProvideRoomHandlerFactory(module, rtmSdkHandlerProvider, rtcSdkHandlerProvider, appDataSourceProvider);
  }

  public static RoomHandler provideRoomHandler(AudioRoomsModule module,
      AgoraRTMSdkHandler rtmSdkHandler, AgoraRTCSdkHandler rtcSdkHandler,
      AppDataSource appDataSource) {
    // A null RoomHandler from the module is turned into NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideRoomHandler(rtmSdkHandler, rtcSdkHandler, appDataSource));
  }
}
