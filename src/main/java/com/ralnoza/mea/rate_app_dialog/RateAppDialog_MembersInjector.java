/*
 * Injects the rate app dialog's presenter. injectMembers asks the provider for one, and
 * injectPresenter assigns it directly to the dialog's field.
 */
package com.ralnoza.mea.rate_app_dialog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RateAppDialog_MembersInjector implements MembersInjector<RateAppDialog> {
  private final Provider<RateAppPresenter> presenterProvider;

  public RateAppDialog_MembersInjector(Provider<RateAppPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RateAppDialog> create(Provider<RateAppPresenter> presenterProvider) {
    return new RateAppDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RateAppDialog instance) {
    // The presenter is requested at injection time; calling this again replaces the field.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(RateAppDialog instance, RateAppPresenter presenter) {
    instance.presenter = presenter;
  }
}
