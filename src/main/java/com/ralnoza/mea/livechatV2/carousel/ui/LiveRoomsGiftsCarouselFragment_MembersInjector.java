/*
 * Sets the gifts carousel fragment's view model factory field. injectMembers asks the stored
 * provider for a factory and hands it to injectFactory, which writes the field directly.
 */
package com.ralnoza.mea.livechatV2.carousel.ui;

import com.ralnoza.mea.livechatV2.carousel.viewmodel.LiveRoomsGiftsCarouselViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveRoomsGiftsCarouselFragment_MembersInjector implements MembersInjector<LiveRoomsGiftsCarouselFragment> {
  private final Provider<LiveRoomsGiftsCarouselViewModel.Factory> factoryProvider;

  public LiveRoomsGiftsCarouselFragment_MembersInjector(Provider<LiveRoomsGiftsCarouselViewModel.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<LiveRoomsGiftsCarouselFragment> create(Provider<LiveRoomsGiftsCarouselViewModel.Factory> factoryProvider) {
    return new LiveRoomsGiftsCarouselFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(LiveRoomsGiftsCarouselFragment instance) {
    // The factory is taken from the provider at injection time, not when this injector is built.
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(LiveRoomsGiftsCarouselFragment instance,
      LiveRoomsGiftsCarouselViewModel.Factory factory) {
    instance.factory = factory;
  }
}
