/*
 * Implements the view model's Factory by forwarding create's three strings, in the same order, to
 * the delegate's get. The static create wraps one adapter in a provider that always returns it.
 */
package com.ralnoza.mea.livechatV2.viewmodels;

import com.ralnoza.mea.data.AppDataSource;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class LiveChatViewModelV2_Factory_Impl implements LiveChatViewModelV2.Factory {
  private final LiveChatViewModelV2_Factory delegateFactory;

  LiveChatViewModelV2_Factory_Impl(LiveChatViewModelV2_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public LiveChatViewModelV2 create(String roomToken, String mediaType, String source) {
    // There are no checks here; null or empty strings pass straight through to the view model.
    return delegateFactory.get(roomToken, mediaType, source);
  }

  public static Provider<LiveChatViewModelV2.Factory> create(LiveChatViewModelV2_Factory delegateFactory) {
    return InstanceFactory.create(new LiveChatViewModelV2_Factory_Impl(delegateFactory));
  }
}
