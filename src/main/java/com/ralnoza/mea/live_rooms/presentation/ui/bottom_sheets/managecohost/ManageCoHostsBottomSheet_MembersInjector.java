/*
 * Gives a ManageCoHostsBottomSheet its ViewModelFactory through Dagger's MembersInjector contract.
 * The injector keeps a Provider, and each injectMembers call takes one factory from it and passes
 * it to the static setter. Other code can also call that setter directly with a factory it already
 * holds.
 */
package com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.managecohost;

import com.ralnoza.mea.di.view_models.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ManageCoHostsBottomSheet_MembersInjector implements MembersInjector<ManageCoHostsBottomSheet> {
  // Queried lazily, once per injectMembers call rather than once at construction.
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public ManageCoHostsBottomSheet_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ManageCoHostsBottomSheet> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ManageCoHostsBottomSheet_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ManageCoHostsBottomSheet instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  // Writes the field directly, so viewModelFactory on the bottom sheet must be visible within this
  // package and not private.
  public static void injectViewModelFactory(ManageCoHostsBottomSheet instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
