/*
 * Supplies SendOTPDomain by passing the AppDataSource from repoProvider to
 * SignUpWithPhoneModule.provideSendOTPDomain, making a new module call on every get().
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.welcome_v2.domains.SendOTPDomain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SignUpWithPhoneModule_ProvideSendOTPDomainFactory implements Factory<SendOTPDomain> {
  private final SignUpWithPhoneModule module;

  private final Provider<AppDataSource> repoProvider;

  public SignUpWithPhoneModule_ProvideSendOTPDomainFactory(SignUpWithPhoneModule module,
      Provider<AppDataSource> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public SendOTPDomain get() {
    return provideSendOTPDomain(module, repoProvider.get());
  }

  public static SignUpWithPhoneModule_ProvideSendOTPDomainFactory create(
      SignUpWithPhoneModule module, Provider<AppDataSource> repoProvider) {
    return new SignUpWithPhoneModule_ProvideSendOTPDomainFactory(module, repoProvider);
  }

  public static SendOTPDomain provideSendOTPDomain(SignUpWithPhoneModule instance,
      AppDataSource repo) {
    // Wrapping the module call in checkNotNullFromProvides means a null SendOTPDomain surfaces
    // here as a NullPointerException, rather than later wherever the use case is consumed.
    return Preconditions.checkNotNullFromProvides(instance.provideSendOTPDomain(repo));
  }
}
