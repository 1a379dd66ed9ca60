/*
 * Supplies the InterestsService by passing the Retrofit instance from its provider to
 * NetworkModule.provideInterestsService each time get is called, keeping no service of its own.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.interests.datasource.remote.InterestsService;
import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideInterestsServiceFactory implements Factory<InterestsService> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideInterestsServiceFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public InterestsService get() {
    // Retrofit is resolved first, so a failure building it stops the call before the module runs.
    return provideInterestsService(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideInterestsServiceFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideInterestsServiceFactory(module, retrofitProvider);
  }

  public static InterestsService provideInterestsService(NetworkModule instance,
      Retrofit retrofit) {
    // The module's result goes through a non-null check, so a null service stops here with a
    // NullPointerException instead of being handed out.
    return Preconditions.checkNotNullFromProvides(instance.provideInterestsService(retrofit));
  }
}
