/*
 * Supplies the OTP PinPresenter by passing a UseCaseHandler and a SubmitOTPDomain to
 * PinModule.providePresenter. get() resolves the handler provider, then the domain provider, and
 * delegates to the static providePresenter, which rejects a null result.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.utils.UseCaseHandler;
import com.ralnoza.mea.welcome_v2.domains.SubmitOTPDomain;
import com.ralnoza.mea.welcome_v2.sign_with_phone.opt_popup.PinPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PinModule_ProvidePresenterFactory implements Factory<PinPresenter> {
  private final PinModule module;

  private final Provider<UseCaseHandler> handlerProvider;

  // This provider is resolved on every get(), and the class keeps no returned domain.
  private final Provider<SubmitOTPDomain> submitOTPDomainProvider;

  public PinModule_ProvidePresenterFactory(PinModule module,
      Provider<UseCaseHandler> handlerProvider, Provider<SubmitOTPDomain> submitOTPDomainProvider) {
    this.module = module;
    this.handlerProvider = handlerProvider;
    this.submitOTPDomainProvider = submitOTPDomainProvider;
  }

  @Override
  public PinPresenter get() {
    // Arguments are evaluated left to right, so the handler is obtained before the domain, and
    // neither is cached here.
    return providePresenter(module, handlerProvider.get(), submitOTPDomainProvider.get());
  }

  public static PinModule_ProvidePresenterFactory create(PinModule module,
      Provider<UseCaseHandler> handlerProvider, Provider<SubmitOTPDomain> submitOTPDomainProvider) {
    return new PinModule_ProvidePresenterFactory(module, handlerProvider, submitOTPDomainProvider);
  }

  public static PinPresenter providePresenter(PinModule instance, UseCaseHandler handler,
      SubmitOTPDomain submitOTPDomain) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(handler, submitOTPDomain));
  }
}
