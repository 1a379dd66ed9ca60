/*
 * Dagger members injector for SubscriptionDialog: injectMembers takes a presenter from the
 * provider and writes it into the dialog's presenter field through the static injectPresenter,
 * which can also be called directly.
 */
package com.ralnoza.mea.subscription;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubscriptionDialog_MembersInjector implements MembersInjector<SubscriptionDialog> {
  private final Provider<SubscriptionPresenter> presenterProvider;

  public SubscriptionDialog_MembersInjector(Provider<SubscriptionPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SubscriptionDialog> create(Provider<SubscriptionPresenter> presenterProvider) {
    return new SubscriptionDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SubscriptionDialog instance) {
    // A new get() call is made for each injected dialog.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SubscriptionDialog instance, SubscriptionPresenter presenter) {
    instance.presenter = presenter;
  }
}
