/*
 * Supplies ProfileRemoteDataSource from ProfileModuleV2.provideProfileRemoteDataSource, given the
 * NetworkService that serviceProvider returns. get() does the lookup, and the static method does
 * the module call and the null check.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.datasource.remote.app.NetworkService;
import com.ralnoza.mea.settings.editprofile.data.ProfileRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the profile remote source, built on the shared NetworkService.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProfileModuleV2_ProvideProfileRemoteDataSourceFactory implements Factory<ProfileRemoteDataSource> {
  private final ProfileModuleV2 module;

  private final Provider<NetworkService> serviceProvider;

  public ProfileModuleV2_ProvideProfileRemoteDataSourceFactory(ProfileModuleV2 module,
      Provider<NetworkService> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ProfileRemoteDataSource get() {
    // The service is resolved here each time, and if serviceProvider throws, the module method is
    // never reached.
    return provideProfileRemoteDataSource(module, serviceProvider.get());
  }

  public static ProfileModuleV2_ProvideProfileRemoteDataSourceFactory create(ProfileModuleV2 module,
      Provider<NetworkService> serviceProvider) {
    return new ProfileModuleV2_ProvideProfileRemoteDataSourceFactory(module, serviceProvider);
  }

  public static ProfileRemoteDataSource provideProfileRemoteDataSource(ProfileModuleV2 instance, NetworkService service) {
    // A null remote source from the module becomes NullPointerException rather than an injected
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideProfileRemoteDataSource(service));
  }
}
