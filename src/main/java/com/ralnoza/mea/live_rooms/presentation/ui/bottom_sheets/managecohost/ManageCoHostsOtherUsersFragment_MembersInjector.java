/*
 * Fills the viewModelFactory field of a ManageCoHostsOtherUsersFragment using Dagger's
 * MembersInjector interface. The injector stores a Provider when it is built. On each
 * injectMembers call it fetches a factory from that provider and routes it through the static
 * injectViewModelFactory, which performs the actual field write.
 */
package com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.managecohost;

import com.ralnoza.mea.di.view_models.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ManageCoHostsOtherUsersFragment_MembersInjector implements MembersInjector<ManageCoHostsOtherUsersFragment> {
  // The source of the factory handed to each fragment instance; get() runs only inside
  // injectMembers.
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public ManageCoHostsOtherUsersFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ManageCoHostsOtherUsersFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ManageCoHostsOtherUsersFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ManageCoHostsOtherUsersFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  // Static so callers holding a factory can inject without building an injector; the target field
  // must not be private.
  public static void injectViewModelFactory(ManageCoHostsOtherUsersFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
