/*
 * Dagger members injector for PinDialog: each injectMembers call takes one PinPresenter from the
 * provider and stores it in the dialog's presenter field. The field stays unset until this runs,
 * so the dialog must be injected before it touches its presenter.
 */
package com.ralnoza.mea.welcome_v2.sign_with_phone.opt_popup;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PinDialog_MembersInjector implements MembersInjector<PinDialog> {
  private final Provider<PinPresenter> presenterProvider;

  public PinDialog_MembersInjector(Provider<PinPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PinDialog> create(Provider<PinPresenter> presenterProvider) {
    return new PinDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PinDialog instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PinDialog instance, PinPresenter presenter) {
    instance.presenter = presenter;
  }
}
