/*
 * Fills the three injectable fields of a BillingAcknowledgeHandler. injectMembers takes one object
 * from each stored provider (use-case handler, subscription updater, points-pack purchase) and
 * passes it to a static setter that assigns the field directly. The static setters can also be
 * called on their own to set one field on an instance built elsewhere.
 */
package com.ralnoza.mea.billing;

import com.ralnoza.mea.billing.domain.UpdateSubscription;
import com.ralnoza.mea.userpoints.domain.BuyPointsPack;
import com.ralnoza.mea.utils.UseCaseHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BillingAcknowledgeHandler_MembersInjector implements MembersInjector<BillingAcknowledgeHandler> {
  private final Provider<UseCaseHandler> handlerProvider;
  private final Provider<UpdateSubscription> updaterProvider;
  private final Provider<BuyPointsPack> buyPointsPackProvider;

  public BillingAcknowledgeHandler_MembersInjector(Provider<UseCaseHandler> handlerProvider, Provider<UpdateSubscription> updaterProvider, Provider<BuyPointsPack> buyPointsPackProvider) {
    this.handlerProvider = handlerProvider;
    this.updaterProvider = updaterProvider;
    this.buyPointsPackProvider = buyPointsPackProvider;
  }

  /**
   * Same as calling the constructor. The providers are only stored here and are not queried until
   * injectMembers runs.
   */
  public static MembersInjector<BillingAcknowledgeHandler> create(Provider<UseCaseHandler> handlerProvider, Provider<UpdateSubscription> updaterProvider, Provider<BuyPointsPack> buyPointsPackProvider) {
      return new BillingAcknowledgeHandler_MembersInjector(handlerProvider, updaterProvider, buyPointsPackProvider);
  }

  @Override
  public void injectMembers(BillingAcknowledgeHandler instance) {
    // get() is called once per provider on each injection, in the order handler, updater,
    // buyPointsPack. Whether repeated injections receive the same object depends on how each
    // provider is bound.
    injectHandler(instance, handlerProvider.get());
    injectUpdater(instance, updaterProvider.get());
    injectBuyPointsPack(instance, buyPointsPackProvider.get());
  }

  /**
   * Writes the package-visible field with no null check, so passing null leaves the field null.
   */
  public static void injectHandler(BillingAcknowledgeHandler instance, UseCaseHandler handler) {
    instance.handler = handler;
  }

  public static void injectUpdater(BillingAcknowledgeHandler instance, UpdateSubscription updater) {
    instance.updater = updater;
  }

  public static void injectBuyPointsPack(BillingAcknowledgeHandler instance, BuyPointsPack buyPointsPack) {
    instance.buyPointsPack = buyPointsPack;
  }
}
