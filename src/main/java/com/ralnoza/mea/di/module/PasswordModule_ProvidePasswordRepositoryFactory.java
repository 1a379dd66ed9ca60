/*
 * Builds the forgot-password data source by handing a remote source and a local source to
 * PasswordModule.providePasswordRepository. The constructor or create stores the module and two
 * providers. Each get() then pulls one value from each provider, remote first, and calls the
 * static providePasswordRepository. That static method can also be called directly with two
 * sources already in hand.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.registration.forgotpassword.data.PasswordDataSource;
import com.ralnoza.mea.registration.forgotpassword.data.localdata.PasswordLocalDataSource;
import com.ralnoza.mea.registration.forgotpassword.data.remotedata.PasswordRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PasswordModule_ProvidePasswordRepositoryFactory implements Factory<PasswordDataSource> {
  private final PasswordModule module;

  private final Provider<PasswordRemoteDataSource> remoteDataSourceProvider;

  private final Provider<PasswordLocalDataSource> localDataSourceProvider;

  public PasswordModule_ProvidePasswordRepositoryFactory(PasswordModule module,
      Provider<PasswordRemoteDataSource> remoteDataSourceProvider,
      Provider<PasswordLocalDataSource> localDataSourceProvider) {
    this.module = module;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public PasswordDataSource get() {
    // Both providers are asked at call time, not at construction, so their own scoping decides
    // whether the sources are shared between calls.
    return providePasswordRepository(module, remoteDataSourceProvider.get(),
        localDataSourceProvider.get());
  }

  public static PasswordModule_ProvidePasswordRepositoryFactory create(PasswordModule module,
      Provider<PasswordRemoteDataSource> remoteDataSourceProvider,
      Provider<PasswordLocalDataSource> localDataSourceProvider) {
    return new PasswordModule_ProvidePasswordRepositoryFactory(module, remoteDataSourceProvider,
        localDataSourceProvider);
  }

  public static PasswordDataSource providePasswordRepository(PasswordModule instance,
      PasswordRemoteDataSource remoteDataSource, PasswordLocalDataSource localDataSource) {
    // If the module method returns null, checkNotNullFromProvides throws NullPointerException
    // instead of passing null on.
    return Preconditions.checkNotNullFromProvides(instance.providePasswordRepository(remoteDataSource, localDataSource));
  }
}
