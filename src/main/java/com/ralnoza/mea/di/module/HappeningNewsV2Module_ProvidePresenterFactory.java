/*
 * Supplies a HappeningNewsV2Presenter by resolving a UseCaseHandler and a GetHappeningNewsV2 use
 * case and passing them to HappeningNewsV2Module.providePresenter. The constructor and create only
 * store the module and the providers, and nothing is resolved until get() runs. Both providers are
 * then asked again on every call, because the factory keeps no instance.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.happening_details_v2.domain.GetHappeningNewsV2;
import com.ralnoza.mea.happening_details_v2.news.HappeningNewsV2Presenter;
import com.ralnoza.mea.utils.UseCaseHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HappeningNewsV2Module_ProvidePresenterFactory implements Factory<HappeningNewsV2Presenter> {
  private final HappeningNewsV2Module module;

  private final Provider<UseCaseHandler> handlerProvider;

  private final Provider<GetHappeningNewsV2> getHappeningNewsV2Provider;

  public HappeningNewsV2Module_ProvidePresenterFactory(HappeningNewsV2Module module,
      Provider<UseCaseHandler> handlerProvider,
      Provider<GetHappeningNewsV2> getHappeningNewsV2Provider) {
    this.module = module;
    this.handlerProvider = handlerProvider;
    this.getHappeningNewsV2Provider = getHappeningNewsV2Provider;
  }

  @Override
  public HappeningNewsV2Presenter get() {
    // The handler is requested first and the news use case second. A failure in either stops
    // construction before the module is called.
    return providePresenter(module, handlerProvider.get(), getHappeningNewsV2Provider.get());
  }

  public static HappeningNewsV2Module_ProvidePresenterFactory create(HappeningNewsV2Module module,
      Provider<UseCaseHandler> handlerProvider,
      Provider<GetHappeningNewsV2> getHappeningNewsV2Provider) {
    return new HappeningNewsV2Module_ProvidePresenterFactory(module, handlerProvider, getHappeningNewsV2Provider);
  }

  public static HappeningNewsV2Presenter providePresenter(HappeningNewsV2Module instance,
      UseCaseHandler handler,
      GetHappeningNewsV2 getHappeningNewsV2) {
    // A null from the module's providePresenter throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(handler, getHappeningNewsV2));
  }
}
