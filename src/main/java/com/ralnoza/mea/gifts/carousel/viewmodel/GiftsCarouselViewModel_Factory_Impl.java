/*
 * Adapts GiftsCarouselViewModel_Factory to the GiftsCarouselViewModel.Factory interface.
 * create(AppSectionEnum, int) forwards both arguments to the delegate's get. The static create
 * wraps one new adapter in an InstanceFactory, so every get on the returned provider yields that
 * same adapter object.
 */
package com.ralnoza.mea.gifts.carousel.viewmodel;

import com.ralnoza.mea.enums.AppSectionEnum;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class GiftsCarouselViewModel_Factory_Impl implements GiftsCarouselViewModel.Factory {
  private final GiftsCarouselViewModel_Factory delegateFactory;

  GiftsCarouselViewModel_Factory_Impl(GiftsCarouselViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public GiftsCarouselViewModel create(AppSectionEnum appSectionEnum, int sectionId) {
    return delegateFactory.get(appSectionEnum, sectionId);
  }

  public static Provider<GiftsCarouselViewModel.Factory> create(
      GiftsCarouselViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new GiftsCarouselViewModel_Factory_Impl(delegateFactory));
  }
}
