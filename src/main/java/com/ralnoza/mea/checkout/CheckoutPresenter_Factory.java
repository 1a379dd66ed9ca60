package com.ralnoza.mea.checkout;

import com.ralnoza.mea.checkout.domain.CheckoutUseCase;
import com.ralnoza.mea.selectlanguage.domain.GetAppState;
import com.ralnoza.mea.utils.UseCaseHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckoutPresenter_Factory implements Factory<CheckoutPresenter> {
  private final Provider<UseCaseHandler> handlerProvider;

  private final Provider<CheckoutUseCase> checkoutProvider;

  private final Provider<GetAppState> getAppStateProvider;

  public CheckoutPresenter_Factory(Provider<UseCaseHandler> handlerProvider,
      Provider<CheckoutUseCase> checkoutProvider,
      Provider<GetAppState> getAppStateProvider) {
    this.handlerProvider = handlerProvider;
    this.checkoutProvider = checkoutProvider;
    this.getAppStateProvider = getAppStateProvider;
  }

  @Override
  public CheckoutPresenter get() {
    // Java evaluates arguments left to right, so the providers are asked in handler, use case, app
    // state order; if one throws, the later ones are not asked and no presenter is built.
    return newInstance(handlerProvider.get(), checkoutProvider.get(), getAppStateProvider.get());
  }

  public static CheckoutPresenter_Factory create(
      Provider<UseCaseHandler> handlerProvider, Provider<CheckoutUseCase> checkoutProvider,
      Provider<GetAppState> getAppStateProvider) {
    return new CheckoutPresenter_Factory(handlerProvider, checkoutProvider, getAppStateProvider);
  }

  /**
   * Lets a caller that already holds the three dependencies build a presenter without going
   * through providers.
   */
  public static CheckoutPresenter newInstance(UseCaseHandler handler, CheckoutUseCase cuc,
      GetAppState getAppState) {
    return new CheckoutPresenter(handler, cuc, getAppState);
  }
}
