/*
 * Dagger factory that builds PinPresenter from a UseCaseHandler and a SubmitOTPDomain. create
 * wraps the two providers, and get resolves them and passes the values to newInstance, handler
 * first. newInstance calls the constructor directly, so callers that already hold both
 * dependencies can use it without providers.
 */
package com.ralnoza.mea.welcome_v2.sign_with_phone.opt_popup;

import com.ralnoza.mea.utils.UseCaseHandler;
import com.ralnoza.mea.welcome_v2.domains.SubmitOTPDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PinPresenter_Factory implements Factory<PinPresenter> {
  private final Provider<UseCaseHandler> useCaseHandlerProvider;

  private final Provider<SubmitOTPDomain> submitOTPDomainProvider;

  public PinPresenter_Factory(
      Provider<UseCaseHandler> useCaseHandlerProvider,
      Provider<SubmitOTPDomain> submitOTPDomainProvider) {
    this.useCaseHandlerProvider = useCaseHandlerProvider;
    this.submitOTPDomainProvider = submitOTPDomainProvider;
  }

  @Override
  public PinPresenter get() {
    // Both providers are resolved again on each call, so whether presenters share a handler or
    // domain depends on how those providers are scoped, not on this factory.
    return newInstance(useCaseHandlerProvider.get(), submitOTPDomainProvider.get());
  }

  public static PinPresenter_Factory create(
      Provider<UseCaseHandler> useCaseHandlerProvider,
      Provider<SubmitOTPDomain> submitOTPDomainProvider) {
    return new PinPresenter_Factory(useCaseHandlerProvider, submitOTPDomainProvider);
  }

  public static PinPresenter newInstance(UseCaseHandler useCaseHandler,
      SubmitOTPDomain submitOTPDomain) {
    return new PinPresenter(useCaseHandler, submitOTPDomain);
  }
}
