/*
 * Supplies ProfileDataSource, the profile repository, by combining a ProfileRemoteDataSource and a
 * ProfileLocalDataSource in ProfileModuleV2.provideProfileRepository. Its inputs are the same
 * types that the profile remote and local factories in this package produce. get() resolves remote
 * then local and passes both to the static provideProfileRepository, which null-checks the
 * module's result.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.settings.editprofile.data.ProfileDataSource;
import com.ralnoza.mea.settings.editprofile.data.ProfileLocalDataSource;
import com.ralnoza.mea.settings.editprofile.data.ProfileRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the profile repository over its remote and local sources.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProfileModuleV2_ProvideProfileRepositoryFactory implements Factory<ProfileDataSource> {
  private final ProfileModuleV2 module;

  private final Provider<ProfileRemoteDataSource> remoteDataSourceProvider;

  private final Provider<ProfileLocalDataSource> localDataSourceProvider;

  public ProfileModuleV2_ProvideProfileRepositoryFactory(ProfileModuleV2 module,
      Provider<ProfileRemoteDataSource> remoteDataSourceProvider,
      Provider<ProfileLocalDataSource> localDataSourceProvider) {
    this.module = module;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public ProfileDataSource get() {
    // Evaluation is left to right: the remote source is obtained first, then the local one, and
    // this factory retains neither.
    return provideProfileRepository(module, remoteDataSourceProvider.get(), localDataSourceProvider.get());
  }

  public static ProfileModuleV2_ProvideProfileRepositoryFactory create(ProfileModuleV2 module,
      Provider<ProfileRemoteDataSource> remoteDataSourceProvider,
      Provider<ProfileLocalDataSource> localDataSourceProvider) {
    return new ProfileModuleV2_ProvideProfileRepositoryFactory(module, remoteDataSourceProvider, localDataSourceProvider);
  }

  public static ProfileDataSource provideProfileRepository(ProfileModuleV2 instance, ProfileRemoteDataSource remoteDataSource, ProfileLocalDataSource localDataSource) {
    // The module receives remote before local, matching its parameter order, and a null result
    // raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideProfileRepository(remoteDataSource, localDataSource));
  }
}
