package com.ralnoza.mea.di.module;

import android.content.Context;

import com.ralnoza.mea.data.datasource.remote.RemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class AppModule_ProvideRemoteDataSourceFactory implements Factory<RemoteDataSource> {
  private final AppModule module;

  /**
   * Same type as observerSchedulerProvider, so keeping the two in their positions in the
   * constructor, create and get() is what keeps subscribe and observe scheduling apart.
   */
  private final Provider<Scheduler> subscriberSchedulerProvider;

  private final Provider<Scheduler> observerSchedulerProvider;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideRemoteDataSourceFactory(AppModule module,
      Provider<Scheduler> subscriberSchedulerProvider,
      Provider<Scheduler> observerSchedulerProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.subscriberSchedulerProvider = subscriberSchedulerProvider;
    this.observerSchedulerProvider = observerSchedulerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public RemoteDataSource get() {
    // All three providers are asked on each call, left to right, before the module method runs.
    return provideRemoteDataSource(module, subscriberSchedulerProvider.get(), observerSchedulerProvider.get(), contextProvider.get());
  }

  public static AppModule_ProvideRemoteDataSourceFactory create(AppModule module,
      Provider<Scheduler> subscriberSchedulerProvider,
      Provider<Scheduler> observerSchedulerProvider, Provider<Context> contextProvider) {
    return new AppModule_ProvideRemoteDataSourceFactory(module, subscriberSchedulerProvider, observerSchedulerProvider, contextProvider);
  }

  public static RemoteDataSource provideRemoteDataSource(AppModule module,
      Scheduler subscriberScheduler, Scheduler observerScheduler, Context context) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null data source never reaches the code that receives it.
    return Preconditions.checkNotNullFromProvides(module.provideRemoteDataSource(subscriberScheduler, observerScheduler, context));
  }
}
