/*
 * Exposes GiftsFragmentViewModel_Factory through the GiftsFragmentViewModel.Factory interface.
 * create(int, int, AppSectionEnum) forwards its arguments unchanged to the delegate's get. The
 * static create wraps one new adapter in an InstanceFactory, so the resulting provider keeps
 * returning that same adapter.
 */
package com.ralnoza.mea.gifts.viewmodel;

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
public final class GiftsFragmentViewModel_Factory_Impl implements GiftsFragmentViewModel.Factory {
  private final GiftsFragmentViewModel_Factory delegateFactory;

  GiftsFragmentViewModel_Factory_Impl(GiftsFragmentViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public GiftsFragmentViewModel create(int sectionId, int categoryId, AppSectionEnum appSection) {
    return delegateFactory.get(sectionId, categoryId, appSection);
  }

  public static Provider<GiftsFragmentViewModel.Factory> create(
      GiftsFragmentViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new GiftsFragmentViewModel_Factory_Impl(delegateFactory));
  }
}
