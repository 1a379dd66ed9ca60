/*
 * Returns the vipJourney string that NetworkModule.provideVipJourney computes from the
 * LocalDataSource, which is read from its provider on each get call.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.datasource.local.LocalDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideVipJourneyFactory implements Factory<String> {
  private final NetworkModule module;

  private final Provider<LocalDataSource> localDataSourceProvider;

  public NetworkModule_ProvideVipJourneyFactory(NetworkModule module,
      Provider<LocalDataSource> localDataSourceProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public String get() {
    return provideVipJourney(module, localDataSourceProvider.get());
  }

  public static NetworkModule_ProvideVipJourneyFactory create(NetworkModule module,
      Provider<LocalDataSource> localDataSourceProvider) {
    return new NetworkModule_ProvideVipJourneyFactory(module, localDataSourceProvider);
  }

  public static String provideVipJourney(NetworkModule instance, LocalDataSource localDataSource) {
    // Unlike the other factories in this package, this one returns the module's result without a
    // non-null check, so a null can reach whoever consumes this String.
    return instance.provideVipJourney(localDataSource);
  }
}
