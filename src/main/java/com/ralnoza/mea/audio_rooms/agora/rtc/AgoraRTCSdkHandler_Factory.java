/*
 * Builds an AgoraRTCSdkHandler from a Context provider. get fetches the context each time and
 * passes it to newInstance, which runs the constructor, so every get returns a new handler.
 */
package com.ralnoza.mea.audio_rooms.agora.rtc;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AgoraRTCSdkHandler_Factory implements Factory<AgoraRTCSdkHandler> {
  private final Provider<Context> contextProvider;

  public AgoraRTCSdkHandler_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AgoraRTCSdkHandler get() {
    return newInstance(contextProvider.get());
  }

  public static AgoraRTCSdkHandler_Factory create(Provider<Context> contextProvider) {
    return new AgoraRTCSdkHandler_Factory(contextProvider);
  }

  /**
   * Can be called directly when a context is already at hand.
   */
  public static AgoraRTCSdkHandler newInstance(Context context) {
    return new AgoraRTCSdkHandler(context);
  }
}
