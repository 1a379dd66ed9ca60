/*
 * Dagger members injector for ProfileFragment: injectMembers takes a presenter from the provider
 * and hands it to the static injectPresenter, which writes it into the fragment's presenter field
 * and can also be called directly.
 */
package com.ralnoza.mea.settings.profile;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
  private final Provider<ProfileContract.Presenter> presenterProvider;

  public ProfileFragment_MembersInjector(Provider<ProfileContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProfileFragment> create(Provider<ProfileContract.Presenter> presenterProvider) {
    return new ProfileFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    // Provider.get() runs on each injection, so the binding's scope decides whether fragments
    // share one presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ProfileFragment instance,
      ProfileContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
