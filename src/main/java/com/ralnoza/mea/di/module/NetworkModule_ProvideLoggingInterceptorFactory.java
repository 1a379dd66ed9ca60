/*
 * Hands out the HttpLoggingInterceptor made by NetworkModule.provideLoggingInterceptor; it needs
 * no inputs besides the held module, and each get calls the module again.
 */
package com.ralnoza.mea.di.module;

import okhttp3.logging.HttpLoggingInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final NetworkModule module;

  public NetworkModule_ProvideLoggingInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return provideLoggingInterceptor(module);
  }

  public static NetworkModule_ProvideLoggingInterceptorFactory create(NetworkModule module) {
    return new NetworkModule_ProvideLoggingInterceptorFactory(module);
  }

  public static HttpLoggingInterceptor provideLoggingInterceptor(NetworkModule instance) {
    // Throws a NullPointerException if the module returns no interceptor.
    return Preconditions.checkNotNullFromProvides(instance.provideLoggingInterceptor());
  }
}
