package com.ralnoza.mea.di.module;

import com.ralnoza.mea.checkout.CheckoutPresenter;
import com.ralnoza.mea.checkout.domain.CheckoutUseCase;
import com.ralnoza.mea.selectlanguage.domain.GetAppState;
import com.ralnoza.mea.utils.UseCaseHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CheckoutModule_ProvideCheckoutPresenterFactory implements Factory<CheckoutPresenter> {
  private final CheckoutModule module;

  private final Provider<UseCaseHandler> handlerProvider;

  /**
   * Yields the CheckoutUseCase passed on to the module; CheckoutModule_ProvideCheckoutFactory is
   * one factory of that type, building it from an AppDataSource.
   */
  private final Provider<CheckoutUseCase> checkoutProvider;

  private final Provider<GetAppState> getAppStateProvider;

  public CheckoutModule_ProvideCheckoutPresenterFactory(CheckoutModule module,
      Provider<UseCaseHandler> handlerProvider, Provider<CheckoutUseCase> checkoutProvider,
      Provider<GetAppState> getAppStateProvider) {
    this.module = module;
    this.handlerProvider = handlerProvider;
    this.checkoutProvider = checkoutProvider;
    this.getAppStateProvider = getAppStateProvider;
  }

  @Override
  public CheckoutPresenter get() {
    // Providers are asked left to right in handler, use case, app state order on each call; a
    // throw from one skips the rest and the module call.
    return provideCheckoutPresenter(module, handlerProvider.get(), checkoutProvider.get(), getAppStateProvider.get());
  }

  public static CheckoutModule_ProvideCheckoutPresenterFactory create(CheckoutModule module,
      Provider<UseCaseHandler> handlerProvider, Provider<CheckoutUseCase> checkoutProvider,
      Provider<GetAppState> getAppStateProvider) {
    return new CheckoutModule_ProvideCheckoutPresenterFactory(module, handlerProvider, checkoutProvider, getAppStateProvider);
  }

  public static CheckoutPresenter provideCheckoutPresenter(CheckoutModule module,
      UseCaseHandler handler, CheckoutUseCase cuc, GetAppState getAppState) {
    // Whether a new presenter is built per call is up to the module method; this line only
    // forwards its result after the null check.
    return Preconditions.checkNotNullFromProvides(module.provideCheckoutPresenter(handler, cuc, getAppState));
  }
}
