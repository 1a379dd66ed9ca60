/*
 * Gives an existing VipChatDialog its presenter: injectMembers takes one VipChatPresenter from the
 * stored provider, and injectPresenter assigns it to the dialog's field.
 */
package com.ralnoza.mea.vipchat;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VipChatDialog_MembersInjector implements MembersInjector<VipChatDialog> {
  private final Provider<VipChatPresenter> presenterProvider;

  public VipChatDialog_MembersInjector(Provider<VipChatPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VipChatDialog> create(
      Provider<VipChatPresenter> presenterProvider) {
    return new VipChatDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VipChatDialog instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      VipChatDialog instance, VipChatPresenter presenter) {
    // A plain field write, so the dialog's presenter field must not be private, and any earlier
    // value is overwritten.
    instance.presenter = presenter;
  }
}
