/*
 * Injects SettingsFragment's presenter. injectMembers takes one from the Provider passed to create
 * and assigns it through injectPresenter, which can also be called on its own.
 */
package com.ralnoza.mea.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<SettingsContract.Presenter> presenterProvider;

  public SettingsFragment_MembersInjector(Provider<SettingsContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SettingsFragment> create(Provider<SettingsContract.Presenter> presenterProvider) {
    return new SettingsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // The provider is asked on every call rather than cached here.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SettingsFragment instance,
      SettingsContract.Presenter presenter) {
    // Assigns the field directly, so the field must not be private.
    instance.presenter = presenter;
  }
}
