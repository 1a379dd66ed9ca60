/*
 * Assembles SignUpWithPhonePresenter from a UseCaseHandler, the LocalDataSource, and the
 * GetCountriesListDomain and SendOTPDomain use cases, all passed to
 * SignUpWithPhoneModule.providePresenter. The same module's provideGetCountriesListDomain and
 * provideSendOTPDomain methods also yield those two use-case types. The constructor and create
 * only store the module and four providers. get() resolves every provider on each call and sends
 * the result through the static providePresenter, which rejects null.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.datasource.local.LocalDataSource;
import com.ralnoza.mea.utils.UseCaseHandler;
import com.ralnoza.mea.welcome_v2.domains.GetCountriesListDomain;
import com.ralnoza.mea.welcome_v2.domains.SendOTPDomain;
import com.ralnoza.mea.welcome_v2.sign_with_phone.SignUpWithPhonePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SignUpWithPhoneModule_ProvidePresenterFactory implements Factory<SignUpWithPhonePresenter> {
  private final SignUpWithPhoneModule module;

  private final Provider<UseCaseHandler> handlerProvider;

  private final Provider<LocalDataSource> localDataSourceProvider;

  private final Provider<GetCountriesListDomain> getCountriesListDomainProvider;

  private final Provider<SendOTPDomain> sendOTPDomainProvider;

  public SignUpWithPhoneModule_ProvidePresenterFactory(SignUpWithPhoneModule module,
      Provider<UseCaseHandler> handlerProvider,
      Provider<LocalDataSource> localDataSourceProvider,
      Provider<GetCountriesListDomain> getCountriesListDomainProvider,
      Provider<SendOTPDomain> sendOTPDomainProvider) {
    this.module = module;
    this.handlerProvider = handlerProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.getCountriesListDomainProvider = getCountriesListDomainProvider;
    this.sendOTPDomainProvider = sendOTPDomainProvider;
  }

  @Override
  public SignUpWithPhonePresenter get() {
    // Arguments resolve left to right: handler, local data source, countries use case, OTP use
    // case. None is cached, so each presenter request triggers all four lookups. If one provider
    // throws, the module method is never reached.
    return providePresenter(module, handlerProvider.get(), localDataSourceProvider.get(), getCountriesListDomainProvider.get(), sendOTPDomainProvider.get());
  }

  public static SignUpWithPhoneModule_ProvidePresenterFactory create(SignUpWithPhoneModule module,
      Provider<UseCaseHandler> handlerProvider,
      Provider<LocalDataSource> localDataSourceProvider,
      Provider<GetCountriesListDomain> getCountriesListDomainProvider,
      Provider<SendOTPDomain> sendOTPDomainProvider) {
    return new SignUpWithPhoneModule_ProvidePresenterFactory(module, handlerProvider, localDataSourceProvider, getCountriesListDomainProvider, sendOTPDomainProvider);
  }

  // Parameter order mirrors the module method. All four types differ, so reordering them here
  // would not compile.
  public static SignUpWithPhonePresenter providePresenter(SignUpWithPhoneModule instance,
      UseCaseHandler handler, LocalDataSource localDataSource,
      GetCountriesListDomain getCountriesListDomain, SendOTPDomain sendOTPDomain) {
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(handler, localDataSource, getCountriesListDomain, sendOTPDomain));
  }
}
