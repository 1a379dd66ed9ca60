/*
 * Builds RemoteDataSource objects for Dagger from two Scheduler providers and one NetworkService
 * provider. The two schedulers share a type, so only their position tells them apart: the first
 * goes to the subscriber slot and the second to the observer slot. If the providers were swapped
 * in create(), the code would still compile but each scheduler would land in the other role. get()
 * reads all three providers and builds a new RemoteDataSource on every call.
 */
package com.ralnoza.mea.data.datasource.remote.app;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class RemoteDataSource_Factory implements Factory<RemoteDataSource> {
  private final Provider<Scheduler> subscriberSchedulerProvider;

  private final Provider<Scheduler> observerSchedulerProvider;

  private final Provider<NetworkService> serviceProvider;

  public RemoteDataSource_Factory(Provider<Scheduler> subscriberSchedulerProvider,
      Provider<Scheduler> observerSchedulerProvider, Provider<NetworkService> serviceProvider) {
    this.subscriberSchedulerProvider = subscriberSchedulerProvider;
    this.observerSchedulerProvider = observerSchedulerProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public RemoteDataSource get() {
    return newInstance(subscriberSchedulerProvider.get(), observerSchedulerProvider.get(), serviceProvider.get());
  }

  public static RemoteDataSource_Factory create(
      Provider<Scheduler> subscriberSchedulerProvider,
      Provider<Scheduler> observerSchedulerProvider, Provider<NetworkService> serviceProvider) {
    return new RemoteDataSource_Factory(subscriberSchedulerProvider, observerSchedulerProvider, serviceProvider);
  }

  /**
   * The values are passed straight to the constructor in the same subscriber-then-observer order
   * that get() uses.
   */
  public static RemoteDataSource newInstance(Scheduler subscriberScheduler,
      Scheduler observerScheduler, NetworkService service) {
    return new RemoteDataSource(subscriberScheduler, observerScheduler, service);
  }
}
