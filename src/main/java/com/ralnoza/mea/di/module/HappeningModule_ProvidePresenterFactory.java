/*
 * Produces a HappeningPresenter for Dagger from a UseCaseHandler and a GetHappenings use case. The
 * use case comes from its own provider, and a provider whose type matches, such as
 * HappeningModule_ProvideHappeningFactory, lets the two factories chain: one builds the use case
 * and this one feeds it to the presenter. Each get() resolves both providers again and calls the
 * module anew.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.happening.HappeningPresenter;
import com.ralnoza.mea.happening.domain.GetHappenings;
import com.ralnoza.mea.utils.UseCaseHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies HappeningPresenter by calling HappeningModule.providePresenter with what its providers give.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HappeningModule_ProvidePresenterFactory implements Factory<HappeningPresenter> {
  private final HappeningModule module;

  private final Provider<UseCaseHandler> handlerProvider;

  private final Provider<GetHappenings> getHappeningsProvider;

  public HappeningModule_ProvidePresenterFactory(HappeningModule module,
      Provider<UseCaseHandler> handlerProvider,
      Provider<GetHappenings> getHappeningsProvider) {
    this.module = module;
    this.handlerProvider = handlerProvider;
    this.getHappeningsProvider = getHappeningsProvider;
  }

  @Override
  public HappeningPresenter get() {
    // The handler is resolved before the use case because arguments are evaluated left to right.
    // If the handler provider throws, GetHappenings is never requested.
    return providePresenter(module, handlerProvider.get(), getHappeningsProvider.get());
  }

  public static HappeningModule_ProvidePresenterFactory create(HappeningModule module,
      Provider<UseCaseHandler> handlerProvider,
      Provider<GetHappenings> getHappeningsProvider) {
    return new HappeningModule_ProvidePresenterFactory(module, handlerProvider, getHappeningsProvider);
  }

  public static HappeningPresenter providePresenter(HappeningModule instance,
      UseCaseHandler handler,
      GetHappenings getHappenings) {
    // Rejects a null presenter from the module with a NullPointerException, so injected fields
    // never receive null.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(handler, getHappenings));
  }
}
