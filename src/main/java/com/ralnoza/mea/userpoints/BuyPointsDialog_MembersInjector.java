/*
 * Dagger members injector for BuyPointsDialog: injectMembers takes a BuyPointsPresenter from the
 * provider and stores it in the dialog's presenterBuyPoints field through the static
 * injectPresenterBuyPoints, which can also be called on its own.
 */
package com.ralnoza.mea.userpoints;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BuyPointsDialog_MembersInjector implements MembersInjector<BuyPointsDialog> {
  private final Provider<BuyPointsPresenter> presenterBuyPointsProvider;

  public BuyPointsDialog_MembersInjector(Provider<BuyPointsPresenter> presenterBuyPointsProvider) {
    this.presenterBuyPointsProvider = presenterBuyPointsProvider;
  }

  public static MembersInjector<BuyPointsDialog> create(Provider<BuyPointsPresenter> presenterBuyPointsProvider) {
    return new BuyPointsDialog_MembersInjector(presenterBuyPointsProvider);
  }

  @Override
  public void injectMembers(BuyPointsDialog instance) {
    // The provider is asked again on every injection.
    injectPresenterBuyPoints(instance, presenterBuyPointsProvider.get());
  }

  public static void injectPresenterBuyPoints(BuyPointsDialog instance,
      BuyPointsPresenter presenterBuyPoints) {
    instance.presenterBuyPoints = presenterBuyPoints;
  }
}
