/*
 * Builds a SubmitHappeningPresenter on each get() from a UseCaseHandler and a SubmitHappening use
 * case. Both are drawn from providers at call time and passed, with the stored module, to its
 * providePresenter through the static helper. Results are not cached, so each call resolves both
 * dependencies again.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.submithappening.SubmitHappeningPresenter;
import com.ralnoza.mea.submithappening.domain.SubmitHappening;
import com.ralnoza.mea.utils.UseCaseHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies SubmitHappeningPresenter by calling SubmitHappeningModule.providePresenter with what its providers give.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SubmitHappeningModule_ProvidePresenterFactory implements Factory<SubmitHappeningPresenter> {
  private final SubmitHappeningModule module;

  // Handler provider, asked first on each get().
  private final Provider<UseCaseHandler> handlerProvider;

  // Use case provider, asked second; its value goes straight into the module method.
  private final Provider<SubmitHappening> submitHappeningUseCaseProvider;

  // Only stores references; no dependency is resolved until get() runs.
  public SubmitHappeningModule_ProvidePresenterFactory(SubmitHappeningModule module,
      Provider<UseCaseHandler> handlerProvider,
      Provider<SubmitHappening> submitHappeningUseCaseProvider) {
    this.module = module;
    this.handlerProvider = handlerProvider;
    this.submitHappeningUseCaseProvider = submitHappeningUseCaseProvider;
  }

  @Override
  public SubmitHappeningPresenter get() {
    return providePresenter(module, handlerProvider.get(), submitHappeningUseCaseProvider.get());
  }

  public static SubmitHappeningModule_ProvidePresenterFactory create(SubmitHappeningModule module,
      Provider<UseCaseHandler> handlerProvider,
      Provider<SubmitHappening> submitHappeningUseCaseProvider) {
    return new SubmitHappeningModule_ProvidePresenterFactory(module, handlerProvider, submitHappeningUseCaseProvider);
  }

  public static SubmitHappeningPresenter providePresenter(SubmitHappeningModule instance,
      UseCaseHandler handler,
      SubmitHappening submitHappeningUseCase) {
    // A null from the module becomes a NullPointerException, so callers of get() never receive a
    // null presenter.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(handler, submitHappeningUseCase));
  }
}
