/*
 * Builds an AgoraRTMSdkHandler from a Context provider. Each get reads the provider and passes the
 * context to newInstance, which calls the constructor, so no handler is reused between calls.
 */
package com.ralnoza.mea.audio_rooms.agora.rtm;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AgoraRTMSdkHandler_Factory implements Factory<AgoraRTMSdkHandler> {
  private final Provider<Context> contextProvider;

  public AgoraRTMSdkHandler_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AgoraRTMSdkHandler get() {
    return newInstance(contextProvider.get());
  }

  public static AgoraRTMSdkHandler_Factory create(Provider<Context> contextProvider) {
    return new AgoraRTMSdkHandler_Factory(contextProvider);
  }

  /**
   * Builds a handler from a ready context, without going through a provider.
   */
  public static AgoraRTMSdkHandler newInstance(Context context) {
    return new AgoraRTMSdkHandler(context);
  }
}
