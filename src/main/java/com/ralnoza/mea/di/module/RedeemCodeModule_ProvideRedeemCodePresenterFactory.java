/*
 * Supplies RedeemDialogPresenter from RedeemCodeModule.provideRedeemCodePresenter, given a
 * UseCaseHandler and a RedeemCodeUseCase. The second is the type that
 * RedeemCodeModule_ProvideRedeemCodeUseCaseFactory produces. get() resolves the two providers at
 * call time and forwards through the static provideRedeemCodePresenter.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.redeemcode.RedeemDialogPresenter;
import com.ralnoza.mea.redeemcode.domain.RedeemCodeUseCase;
import com.ralnoza.mea.utils.UseCaseHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RedeemCodeModule_ProvideRedeemCodePresenterFactory implements Factory<RedeemDialogPresenter> {
  private final RedeemCodeModule module;

  private final Provider<UseCaseHandler> useCaseHandlerProvider;

  private final Provider<RedeemCodeUseCase> redeemCodeUseCaseProvider;

  public RedeemCodeModule_ProvideRedeemCodePresenterFactory(RedeemCodeModule module, Provider<UseCaseHandler> useCaseHandlerProvider, Provider<RedeemCodeUseCase> redeemCodeUseCaseProvider) {
    this.module = module;
    this.useCaseHandlerProvider = useCaseHandlerProvider;
    this.redeemCodeUseCaseProvider = redeemCodeUseCaseProvider;
  }

  @Override
  public RedeemDialogPresenter get() {
    // The handler is obtained before the use case, and each call resolves both again, so no
    // presenter state lives in this factory.
    return provideRedeemCodePresenter(module, useCaseHandlerProvider.get(), redeemCodeUseCaseProvider.get());
  }

  public static RedeemCodeModule_ProvideRedeemCodePresenterFactory create(RedeemCodeModule module, Provider<UseCaseHandler> useCaseHandlerProvider, Provider<RedeemCodeUseCase> redeemCodeUseCaseProvider) {
    return new RedeemCodeModule_ProvideRedeemCodePresenterFactory(module, useCaseHandlerProvider, redeemCodeUseCaseProvider);
  }

  public static RedeemDialogPresenter provideRedeemCodePresenter(RedeemCodeModule module, UseCaseHandler useCaseHandler, RedeemCodeUseCase redeemCodeUseCase) {
    // The module parameter is named module rather than instance but plays the same role. A null
    // presenter throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideRedeemCodePresenter(useCaseHandler, redeemCodeUseCase));
  }
}
