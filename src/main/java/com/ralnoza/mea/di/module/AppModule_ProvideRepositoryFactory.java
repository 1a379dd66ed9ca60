package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.data.datasource.local.LocalDataSource;
import com.ralnoza.mea.data.datasource.remote.RemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideRepositoryFactory implements Factory<AppDataSource> {
  private final AppModule module;

  private final Provider<LocalDataSource> localDataSourceProvider;

  private final Provider<RemoteDataSource> remoteDataSourceProvider;

  public AppModule_ProvideRepositoryFactory(AppModule module,
      Provider<LocalDataSource> localDataSourceProvider,
      Provider<RemoteDataSource> remoteDataSourceProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public AppDataSource get() {
    // Local source first, then remote, the order provideRepository declares; each is fetched anew
    // on every get().
    return provideRepository(module, localDataSourceProvider.get(), remoteDataSourceProvider.get());
  }

  public static AppModule_ProvideRepositoryFactory create(AppModule module,
      Provider<LocalDataSource> localDataSourceProvider,
      Provider<RemoteDataSource> remoteDataSourceProvider) {
    return new AppModule_ProvideRepositoryFactory(module, localDataSourceProvider, remoteDataSourceProvider);
  }

  public static AppDataSource provideRepository(AppModule module, LocalDataSource localDataSource,
      RemoteDataSource remoteDataSource) {
    // Throws NullPointerException when provideRepository returns null rather than passing a null
    // repository on.
    return Preconditions.checkNotNullFromProvides(module.provideRepository(localDataSource, remoteDataSource));
  }
}
