/*
 * Gives a CancelSubscriptionActivity its CancelSubContract.Presenter. injectMembers reads the
 * provider once per call and passes the result to injectPresenter, which assigns the activity's
 * presenter field.
 */
package com.ralnoza.mea.cancel_subscription;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CancelSubscriptionActivity_MembersInjector implements MembersInjector<CancelSubscriptionActivity> {
  private final Provider<CancelSubContract.Presenter> presenterProvider;

  public CancelSubscriptionActivity_MembersInjector(Provider<CancelSubContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CancelSubscriptionActivity> create(Provider<CancelSubContract.Presenter> presenterProvider) {
    return new CancelSubscriptionActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CancelSubscriptionActivity instance) {
    // Whatever the provider returns is assigned unchecked, because injectPresenter does nothing
    // but the assignment.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CancelSubscriptionActivity instance,
      CancelSubContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
