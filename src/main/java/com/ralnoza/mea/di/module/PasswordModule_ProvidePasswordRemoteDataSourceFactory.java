/*
 * Provides the PasswordRemoteDataSource by taking the NetworkService from its provider and passing
 * it to PasswordModule.providePasswordRemoteDataSource on each get call; this class caches neither
 * the service nor the data source.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.datasource.remote.app.NetworkService;
import com.ralnoza.mea.registration.forgotpassword.data.remotedata.PasswordRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PasswordModule_ProvidePasswordRemoteDataSourceFactory implements Factory<PasswordRemoteDataSource> {
  private final PasswordModule module;

  // Read only inside get, so the NetworkService and everything it depends on are resolved when a
  // data source is requested, not when this factory is created.
  private final Provider<NetworkService> serviceProvider;

  public PasswordModule_ProvidePasswordRemoteDataSourceFactory(PasswordModule module,
      Provider<NetworkService> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public PasswordRemoteDataSource get() {
    return providePasswordRemoteDataSource(module, serviceProvider.get());
  }

  public static PasswordModule_ProvidePasswordRemoteDataSourceFactory create(PasswordModule module,
      Provider<NetworkService> serviceProvider) {
    return new PasswordModule_ProvidePasswordRemoteDataSourceFactory(module, serviceProvider);
  }

  public static PasswordRemoteDataSource providePasswordRemoteDataSource(PasswordModule instance,
      NetworkService service) {
    // The module's result is null-checked, so get never hands out a null data source.
    return Preconditions.checkNotNullFromProvides(instance.providePasswordRemoteDataSource(service));
  }
}
