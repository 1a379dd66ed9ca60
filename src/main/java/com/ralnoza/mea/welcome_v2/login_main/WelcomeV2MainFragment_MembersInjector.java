/*
 * Gives a WelcomeV2MainFragment its presenter for Dagger: injectMembers takes one presenter from
 * the stored provider and passes it to injectPresenter, which assigns the fragment's field
 * directly. Because of that direct assignment, the field must be reachable from this package.
 */
package com.ralnoza.mea.welcome_v2.login_main;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WelcomeV2MainFragment_MembersInjector implements MembersInjector<WelcomeV2MainFragment> {
  private final Provider<WelcomeV2MainPresenter> presenterProvider;

  public WelcomeV2MainFragment_MembersInjector(Provider<WelcomeV2MainPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WelcomeV2MainFragment> create(Provider<WelcomeV2MainPresenter> presenterProvider) {
    return new WelcomeV2MainFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WelcomeV2MainFragment instance) {
    // Each injection calls get() again, so the provider's scope decides whether fragments share a
    // presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(WelcomeV2MainFragment instance,
      WelcomeV2MainPresenter presenter) {
    instance.presenter = presenter;
  }
}
