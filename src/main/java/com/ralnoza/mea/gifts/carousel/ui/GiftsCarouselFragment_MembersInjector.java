/*
 * Fills the factory field of a GiftsCarouselFragment from a Provider, so the fragment can later
 * build its carousel view model. create wraps the provider, injectMembers pulls one factory from
 * it on each call and hands it to injectFactory, which writes the field directly.
 */
package com.ralnoza.mea.gifts.carousel.ui;

import com.ralnoza.mea.gifts.carousel.viewmodel.GiftsCarouselViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GiftsCarouselFragment_MembersInjector implements MembersInjector<GiftsCarouselFragment> {
  private final Provider<GiftsCarouselViewModel.Factory> factoryProvider;

  public GiftsCarouselFragment_MembersInjector(Provider<GiftsCarouselViewModel.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<GiftsCarouselFragment> create(
      Provider<GiftsCarouselViewModel.Factory> factoryProvider) {
    return new GiftsCarouselFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(GiftsCarouselFragment instance) {
    // The provider is asked again on every call, so injecting the same fragment twice replaces its
    // earlier factory.
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(GiftsCarouselFragment instance,
      GiftsCarouselViewModel.Factory factory) {
    instance.factory = factory;
  }
}
