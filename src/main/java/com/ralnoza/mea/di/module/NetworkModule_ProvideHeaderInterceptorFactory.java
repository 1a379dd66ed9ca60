/*
 * Builds the HeaderInterceptor from a Context, a vipJourney string and the LocalDataSource, each
 * taken from its provider when get runs and handed to NetworkModule.provideHeaderInterceptor. No
 * interceptor is kept between calls. The static provideHeaderInterceptor applies the same null
 * check for callers holding the three values.
 */
package com.ralnoza.mea.di.module;

import android.content.Context;
import com.ralnoza.mea.data.datasource.local.LocalDataSource;
import com.ralnoza.mea.data.datasource.remote.HeaderInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideHeaderInterceptorFactory implements Factory<HeaderInterceptor> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  // Typed only as String, so the compiler cannot tell this provider from any other String
  // provider; the one passed to the constructor has to be the vipJourney binding.
  private final Provider<String> vipJourneyProvider;

  private final Provider<LocalDataSource> localDataSourceProvider;

  public NetworkModule_ProvideHeaderInterceptorFactory(NetworkModule module,
      Provider<Context> contextProvider, Provider<String> vipJourneyProvider,
      Provider<LocalDataSource> localDataSourceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.vipJourneyProvider = vipJourneyProvider;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public HeaderInterceptor get() {
    return provideHeaderInterceptor(module, contextProvider.get(), vipJourneyProvider.get(),
        localDataSourceProvider.get());
  }

  public static NetworkModule_ProvideHeaderInterceptorFactory create(NetworkModule module,
      Provider<Context> contextProvider, Provider<String> vipJourneyProvider,
      Provider<LocalDataSource> localDataSourceProvider) {
    return new NetworkModule_ProvideHeaderInterceptorFactory(module, contextProvider,
        vipJourneyProvider, localDataSourceProvider);
  }

  public static HeaderInterceptor provideHeaderInterceptor(NetworkModule instance, Context context,
      String vipJourney, LocalDataSource localDataSource) {
    // Only the returned interceptor is null-checked; the vipJourney argument is passed through
    // without any check.
    return Preconditions.checkNotNullFromProvides(instance.provideHeaderInterceptor(context, vipJourney, localDataSource));
  }
}
