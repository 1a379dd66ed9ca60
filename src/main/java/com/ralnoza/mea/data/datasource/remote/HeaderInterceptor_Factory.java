/*
 * Builds HeaderInterceptor objects for Dagger from three providers: a Context, a String and a
 * LocalDataSource. get() reads every provider again on each call and passes the values, in the
 * same order, to the interceptor's constructor. Whether the dependencies are shared or fresh
 * therefore depends on how the providers are bound. create() wraps existing providers, and
 * newInstance() builds directly from values the caller already holds.
 */
package com.ralnoza.mea.data.datasource.remote;

import android.content.Context;

import com.ralnoza.mea.data.datasource.local.LocalDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HeaderInterceptor_Factory implements Factory<HeaderInterceptor> {
  private final Provider<Context> contextProvider;

  private final Provider<String> vipJourneyProvider;

  private final Provider<LocalDataSource> localDataSourceProvider;

  public HeaderInterceptor_Factory(Provider<Context> contextProvider,
      Provider<String> vipJourneyProvider, Provider<LocalDataSource> localDataSourceProvider) {
    this.contextProvider = contextProvider;
    this.vipJourneyProvider = vipJourneyProvider;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public HeaderInterceptor get() {
    // Each call constructs a new HeaderInterceptor; the providers are read in constructor-argument
    // order.
    return newInstance(contextProvider.get(), vipJourneyProvider.get(), localDataSourceProvider.get());
  }

  public static HeaderInterceptor_Factory create(Provider<Context> contextProvider,
      Provider<String> vipJourneyProvider, Provider<LocalDataSource> localDataSourceProvider) {
    return new HeaderInterceptor_Factory(contextProvider, vipJourneyProvider, localDataSourceProvider);
  }

  public static HeaderInterceptor newInstance(Context context, String vipJourney,
      LocalDataSource localDataSource) {
    return new HeaderInterceptor(context, vipJourney, localDataSource);
  }
}
