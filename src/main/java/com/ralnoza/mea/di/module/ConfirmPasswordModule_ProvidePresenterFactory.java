/*
 * Supplies the confirm-password presenter by pulling a use-case handler and a ConfirmPassword
 * instance from their providers and passing both to ConfirmPasswordModule.providePresenter. The
 * constructor and the static create only store the module and providers. All the work happens on
 * get, which delegates to the static providePresenter, so a caller that already holds both values
 * can call that method directly.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.registration.forgotpassword.confirmpassword.ConfirmPasswordContract;
import com.ralnoza.mea.registration.forgotpassword.domain.ConfirmPassword;
import com.ralnoza.mea.utils.UseCaseHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfirmPasswordModule_ProvidePresenterFactory implements Factory<ConfirmPasswordContract.Presenter> {
  private final ConfirmPasswordModule module;

  private final Provider<UseCaseHandler> handlerProvider;

  private final Provider<ConfirmPassword> confirmPasswordProvider;

  public ConfirmPasswordModule_ProvidePresenterFactory(ConfirmPasswordModule module,
      Provider<UseCaseHandler> handlerProvider,
      Provider<ConfirmPassword> confirmPasswordProvider) {
    this.module = module;
    this.handlerProvider = handlerProvider;
    this.confirmPasswordProvider = confirmPasswordProvider;
  }

  @Override
  public ConfirmPasswordContract.Presenter get() {
    // The handler is fetched before confirmPassword, following Java's left-to-right argument
    // evaluation. Nothing is cached, so each get call reaches the module again.
    return providePresenter(module, handlerProvider.get(), confirmPasswordProvider.get());
  }

  public static ConfirmPasswordModule_ProvidePresenterFactory create(ConfirmPasswordModule module,
      Provider<UseCaseHandler> handlerProvider,
      Provider<ConfirmPassword> confirmPasswordProvider) {
    return new ConfirmPasswordModule_ProvidePresenterFactory(module, handlerProvider, confirmPasswordProvider);
  }

  public static ConfirmPasswordContract.Presenter providePresenter(
      ConfirmPasswordModule instance, UseCaseHandler handler, ConfirmPassword confirmPassword) {
    // A null from the module becomes a NullPointerException here rather than reaching the
    // injection site.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(handler, confirmPassword));
  }
}
