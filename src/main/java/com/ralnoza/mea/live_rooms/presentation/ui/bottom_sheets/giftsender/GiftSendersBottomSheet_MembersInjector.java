/*
 * Injects a GiftSendersViewModel.Factory into GiftSendersBottomSheet rather than a view model. The
 * view model needs a room token and a media type, which the factory takes as arguments to its
 * create method.
 */
package com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.giftsender;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GiftSendersBottomSheet_MembersInjector implements MembersInjector<GiftSendersBottomSheet> {
  private final Provider<GiftSendersViewModel.Factory> factoryProvider;

  public GiftSendersBottomSheet_MembersInjector(Provider<GiftSendersViewModel.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<GiftSendersBottomSheet> create(Provider<GiftSendersViewModel.Factory> factoryProvider) {
    return new GiftSendersBottomSheet_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(GiftSendersBottomSheet instance) {
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(GiftSendersBottomSheet instance,
      GiftSendersViewModel.Factory factory) {
    instance.factory = factory;
  }
}
