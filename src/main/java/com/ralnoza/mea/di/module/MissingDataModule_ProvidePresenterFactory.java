/*
 * Creates a MissingDataPresenter from a use-case handler, the app data source, an
 * UpdateUserInfoDomain and a FieldValidator, each read from its provider when get runs and passed
 * with the held module to MissingDataModule.providePresenter. No presenter is kept between calls,
 * so two get calls ask the module twice. The static providePresenter gives the same null-checked
 * result to callers that already hold all four inputs.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.utils.UseCaseHandler;
import com.ralnoza.mea.welcome_v2.domains.UpdateUserInfoDomain;
import com.ralnoza.mea.welcome_v2.missing_data.MissingDataPresenter;
import com.ralnoza.mea.welcome_v2.validation.interface_.FieldValidator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MissingDataModule_ProvidePresenterFactory implements Factory<MissingDataPresenter> {
  private final MissingDataModule module;

  private final Provider<UseCaseHandler> handlerProvider;

  private final Provider<AppDataSource> appDataSourceProvider;

  // Supplies the domain object the presenter receives; it is read only inside get, not at
  // construction.
  private final Provider<UpdateUserInfoDomain> updateUserInfoDomainProvider;

  private final Provider<FieldValidator> fieldValidatorProvider;

  public MissingDataModule_ProvidePresenterFactory(MissingDataModule module,
      Provider<UseCaseHandler> handlerProvider, Provider<AppDataSource> appDataSourceProvider,
      Provider<UpdateUserInfoDomain> updateUserInfoDomainProvider,
      Provider<FieldValidator> fieldValidatorProvider) {
    this.module = module;
    this.handlerProvider = handlerProvider;
    this.appDataSourceProvider = appDataSourceProvider;
    this.updateUserInfoDomainProvider = updateUserInfoDomainProvider;
    this.fieldValidatorProvider = fieldValidatorProvider;
  }

  @Override
  public MissingDataPresenter get() {
    // All four provider reads happen in argument order before the module is called, so a failure
    // in any provider surfaces before a presenter is created.
    return providePresenter(module, handlerProvider.get(), appDataSourceProvider.get(),
        updateUserInfoDomainProvider.get(), fieldValidatorProvider.get());
  }

  public static MissingDataModule_ProvidePresenterFactory create(MissingDataModule module,
      Provider<UseCaseHandler> handlerProvider, Provider<AppDataSource> appDataSourceProvider,
      Provider<UpdateUserInfoDomain> updateUserInfoDomainProvider,
      Provider<FieldValidator> fieldValidatorProvider) {
    return new MissingDataModule_ProvidePresenterFactory(module, handlerProvider,
        appDataSourceProvider, updateUserInfoDomainProvider, fieldValidatorProvider);
  }

  public static MissingDataPresenter providePresenter(MissingDataModule instance,
      UseCaseHandler handler, AppDataSource appDataSource,
      UpdateUserInfoDomain updateUserInfoDomain, FieldValidator fieldValidator) {
    // Rejects a null from the module with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(handler, appDataSource, updateUserInfoDomain, fieldValidator));
  }
}
