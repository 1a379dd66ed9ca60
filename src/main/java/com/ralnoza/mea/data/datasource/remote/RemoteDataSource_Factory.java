package com.ralnoza.mea.data.datasource.remote;

import android.content.Context;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class RemoteDataSource_Factory implements Factory<RemoteDataSource> {
  /**
   * Both Scheduler providers share one type, so only argument position tells the subscriber
   * scheduler from the observer scheduler.
   */
  private final Provider<Scheduler> subscriberSchedulerProvider;

  private final Provider<Scheduler> observerSchedulerProvider;

  private final Provider<Context> contextProvider;

  public RemoteDataSource_Factory(Provider<Scheduler> subscriberSchedulerProvider,
      Provider<Scheduler> observerSchedulerProvider, Provider<Context> contextProvider) {
    this.subscriberSchedulerProvider = subscriberSchedulerProvider;
    this.observerSchedulerProvider = observerSchedulerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public RemoteDataSource get() {
    // Swapping the first two arguments here, in create or in the constructor would still compile
    // but exchange the two schedulers.
    return newInstance(subscriberSchedulerProvider.get(), observerSchedulerProvider.get(), contextProvider.get());
  }

  public static RemoteDataSource_Factory create(Provider<Scheduler> subscriberSchedulerProvider,
      Provider<Scheduler> observerSchedulerProvider, Provider<Context> contextProvider) {
    return new RemoteDataSource_Factory(subscriberSchedulerProvider, observerSchedulerProvider, contextProvider);
  }

  /**
   * Argument order is subscriber scheduler, then observer scheduler, then context, matching the
   * constructor it calls.
   */
  public static RemoteDataSource newInstance(Scheduler subscriberScheduler,
      Scheduler observerScheduler, Context context) {
    return new RemoteDataSource(subscriberScheduler, observerScheduler, context);
  }
}
