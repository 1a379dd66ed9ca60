/*
 * Sets the viewModelFactory field of a GiftVipDialogFragment from a Provider of ViewModelFactory.
 * create stores the provider, and injectMembers asks it for one factory per call and passes it to
 * injectViewModelFactory. That method writes the field directly, so the field cannot be private to
 * the fragment.
 */
package com.ralnoza.mea.gifts.fragments;

import com.ralnoza.mea.di.view_models.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GiftVipDialogFragment_MembersInjector implements MembersInjector<GiftVipDialogFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public GiftVipDialogFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<GiftVipDialogFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new GiftVipDialogFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(GiftVipDialogFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(GiftVipDialogFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
