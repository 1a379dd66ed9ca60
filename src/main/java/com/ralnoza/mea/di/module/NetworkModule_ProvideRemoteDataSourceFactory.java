/*
 * Creates the RemoteDataSource from a NetworkService and two RxJava Schedulers, each read from its
 * provider when get runs and passed to NetworkModule.provideRemoteDataSource. Nothing is cached
 * here. The static provideRemoteDataSource gives the same null-checked result to callers that
 * already hold the service and both schedulers.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.datasource.remote.app.NetworkService;
import com.ralnoza.mea.data.datasource.remote.app.RemoteDataSource;
import io.reactivex.Scheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideRemoteDataSourceFactory implements Factory<RemoteDataSource> {
  private final NetworkModule module;

  private final Provider<NetworkService> serviceProvider;

  // Both scheduler providers share the type Provider<Scheduler>, so swapping the subscriber and
  // observer providers in the constructor or create call would still compile; keep them in this
  // order.
  private final Provider<Scheduler> subscriberSchedulerProvider;

  private final Provider<Scheduler> observerSchedulerProvider;

  public NetworkModule_ProvideRemoteDataSourceFactory(NetworkModule module,
      Provider<NetworkService> serviceProvider, Provider<Scheduler> subscriberSchedulerProvider,
      Provider<Scheduler> observerSchedulerProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.subscriberSchedulerProvider = subscriberSchedulerProvider;
    this.observerSchedulerProvider = observerSchedulerProvider;
  }

  @Override
  public RemoteDataSource get() {
    // The subscriber scheduler goes before the observer scheduler, matching the parameters of the
    // module method.
    return provideRemoteDataSource(module, serviceProvider.get(), subscriberSchedulerProvider.get(),
        observerSchedulerProvider.get());
  }

  public static NetworkModule_ProvideRemoteDataSourceFactory create(NetworkModule module,
      Provider<NetworkService> serviceProvider, Provider<Scheduler> subscriberSchedulerProvider,
      Provider<Scheduler> observerSchedulerProvider) {
    return new NetworkModule_ProvideRemoteDataSourceFactory(module, serviceProvider,
        subscriberSchedulerProvider, observerSchedulerProvider);
  }

  public static RemoteDataSource provideRemoteDataSource(NetworkModule instance,
      NetworkService service, Scheduler subscriberScheduler, Scheduler observerScheduler) {
    return Preconditions.checkNotNullFromProvides(instance.provideRemoteDataSource(service, subscriberScheduler, observerScheduler));
  }
}
