/*
 * Fills the live chat fragment's factory field. injectMembers takes a factory from the provider,
 * and injectFactory assigns it straight to the field.
 */
package com.ralnoza.mea.livechatV2.ui;

import com.ralnoza.mea.livechatV2.viewmodels.LiveChatViewModelV2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveChatV2Fragment_MembersInjector implements MembersInjector<LiveChatV2Fragment> {
  private final Provider<LiveChatViewModelV2.Factory> factoryProvider;

  public LiveChatV2Fragment_MembersInjector(Provider<LiveChatViewModelV2.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<LiveChatV2Fragment> create(Provider<LiveChatViewModelV2.Factory> factoryProvider) {
    return new LiveChatV2Fragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(LiveChatV2Fragment instance) {
    // The factory is read from the provider when injection runs, not when this injector is built.
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(LiveChatV2Fragment instance,
      LiveChatViewModelV2.Factory factory) {
    instance.factory = factory;
  }
}
