/*
 * Produces an UpdateUserInfoDomain by reading the AppDataSource from its provider on each get and
 * passing it to MissingDataModule.provideUpdateUserInfoDomain; nothing is cached here, so every
 * call asks the module again.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.welcome_v2.domains.UpdateUserInfoDomain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MissingDataModule_ProvideUpdateUserInfoDomainFactory implements Factory<UpdateUserInfoDomain> {
  private final MissingDataModule module;

  private final Provider<AppDataSource> repositoryProvider;

  public MissingDataModule_ProvideUpdateUserInfoDomainFactory(MissingDataModule module,
      Provider<AppDataSource> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UpdateUserInfoDomain get() {
    return provideUpdateUserInfoDomain(module, repositoryProvider.get());
  }

  public static MissingDataModule_ProvideUpdateUserInfoDomainFactory create(MissingDataModule module,
      Provider<AppDataSource> repositoryProvider) {
    return new MissingDataModule_ProvideUpdateUserInfoDomainFactory(module, repositoryProvider);
  }

  public static UpdateUserInfoDomain provideUpdateUserInfoDomain(MissingDataModule instance,
      AppDataSource repository) {
    // The repository argument is whatever the caller supplies; the result is null-checked, so a
    // null domain from the module ends in a NullPointerException rather than reaching the
    // consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideUpdateUserInfoDomain(repository));
  }
}
