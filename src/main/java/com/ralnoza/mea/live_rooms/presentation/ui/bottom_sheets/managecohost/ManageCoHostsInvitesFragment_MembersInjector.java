/*
 * Fills the viewModelFactory field of a ManageCoHostsInvitesFragment. The Provider passed to
 * create or the constructor is stored, and injectMembers asks it for a factory each time a
 * fragment is injected. The factory is then assigned through the static injectViewModelFactory,
 * which can also be called on its own.
 */
package com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.managecohost;

import com.ralnoza.mea.di.view_models.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ManageCoHostsInvitesFragment_MembersInjector implements MembersInjector<ManageCoHostsInvitesFragment> {
  // Not consulted until injection, so a provider that returns fresh objects gives each fragment
  // its own factory.
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public ManageCoHostsInvitesFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ManageCoHostsInvitesFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ManageCoHostsInvitesFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ManageCoHostsInvitesFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  // Plain field assignment with no null check, so a null factory is stored as is.
  public static void injectViewModelFactory(ManageCoHostsInvitesFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
