/*
 * Supplies GetCountriesListDomain for the phone sign-up flow by handing the AppDataSource from
 * repositoryProvider to SignUpWithPhoneModule.provideGetCountriesListDomain. The static
 * provideGetCountriesListDomain is the only path to the module, used both by get() and by callers
 * that already hold a repository. It turns a null result into a NullPointerException.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.welcome_v2.domains.GetCountriesListDomain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SignUpWithPhoneModule_ProvideGetCountriesListDomainFactory implements Factory<GetCountriesListDomain> {
  private final SignUpWithPhoneModule module;

  private final Provider<AppDataSource> repositoryProvider;

  public SignUpWithPhoneModule_ProvideGetCountriesListDomainFactory(SignUpWithPhoneModule module,
      Provider<AppDataSource> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetCountriesListDomain get() {
    // The repository is looked up anew on each call; this factory keeps no instance of its own.
    return provideGetCountriesListDomain(module, repositoryProvider.get());
  }

  public static SignUpWithPhoneModule_ProvideGetCountriesListDomainFactory create(
      SignUpWithPhoneModule module, Provider<AppDataSource> repositoryProvider) {
    return new SignUpWithPhoneModule_ProvideGetCountriesListDomainFactory(module, repositoryProvider);
  }

  public static GetCountriesListDomain provideGetCountriesListDomain(SignUpWithPhoneModule instance,
      AppDataSource repository) {
    return Preconditions.checkNotNullFromProvides(instance.provideGetCountriesListDomain(repository));
  }
}
