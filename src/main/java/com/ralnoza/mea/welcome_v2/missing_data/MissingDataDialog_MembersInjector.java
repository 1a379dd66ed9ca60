/*
 * Injects a MissingDataDialog's presenter: injectMembers asks the stored provider for one
 * presenter and injectPresenter writes it straight into the dialog's field. This has to happen
 * before the dialog reads presenter.
 */
package com.ralnoza.mea.welcome_v2.missing_data;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MissingDataDialog_MembersInjector implements MembersInjector<MissingDataDialog> {
  private final Provider<MissingDataPresenter> presenterProvider;

  public MissingDataDialog_MembersInjector(Provider<MissingDataPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MissingDataDialog> create(Provider<MissingDataPresenter> presenterProvider) {
    return new MissingDataDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MissingDataDialog instance) {
    // One get() per dialog injected; the provider decides whether that is a new presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(MissingDataDialog instance, MissingDataPresenter presenter) {
    instance.presenter = presenter;
  }
}
