/*
 * Sets the redeem dialog fragment's presenter field. injectMembers takes a presenter from the
 * stored provider, and injectRedeemDialogPresenter writes it; that setter can also be called on
 * its own.
 */
package com.ralnoza.mea.redeemcode;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RedeemDialogFragment_MembersInjector implements MembersInjector<RedeemDialogFragment> {
  private final Provider<RedeemDialogPresenter> redeemDialogPresenterProvider;

  public RedeemDialogFragment_MembersInjector(Provider<RedeemDialogPresenter> redeemDialogPresenterProvider) {
    this.redeemDialogPresenterProvider = redeemDialogPresenterProvider;
  }

  public static MembersInjector<RedeemDialogFragment> create(Provider<RedeemDialogPresenter> redeemDialogPresenterProvider) {
    return new RedeemDialogFragment_MembersInjector(redeemDialogPresenterProvider);
  }

  @Override
  public void injectMembers(RedeemDialogFragment instance) {
    // The provider is read here, not in the constructor, so the presenter comes from the graph's
    // state at injection time.
    injectRedeemDialogPresenter(instance, redeemDialogPresenterProvider.get());
  }

  public static void injectRedeemDialogPresenter(RedeemDialogFragment instance,
      RedeemDialogPresenter redeemDialogPresenter) {
    instance.redeemDialogPresenter = redeemDialogPresenter;
  }
}
