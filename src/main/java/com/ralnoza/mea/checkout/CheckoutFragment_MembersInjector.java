/*
 * Assigns a CheckoutPresenter to a CheckoutFragment's presenter field. injectMembers asks the held
 * provider for one presenter and passes it to the static injectPresenter, which callers that
 * already hold a presenter can also call directly.
 */
package com.ralnoza.mea.checkout;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckoutFragment_MembersInjector implements MembersInjector<CheckoutFragment> {
  private final Provider<CheckoutPresenter> presenterProvider;

  public CheckoutFragment_MembersInjector(Provider<CheckoutPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CheckoutFragment> create(
      Provider<CheckoutPresenter> presenterProvider) {
    return new CheckoutFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CheckoutFragment instance) {
    // Each injection calls get() again, so whether two fragments end up sharing a presenter
    // depends only on how the supplied provider is scoped.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CheckoutFragment instance, CheckoutPresenter presenter) {
    // Direct field assignment, so presenter must stay visible to this package; it holds the
    // injected value only after this runs.
    instance.presenter = presenter;
  }
}
