/*
 * Assembles the OkHttpClient by fetching the HeaderInterceptor, the HttpLoggingInterceptor and a
 * Context from their providers and passing them to NetworkModule.provideHttpClient. Every get call
 * reads all three providers and calls the module again, so a new client comes back unless the
 * module or an outer scope reuses one. The static provideHttpClient gives the same null-checked
 * result from ready inputs.
 */
package com.ralnoza.mea.di.module;

import android.content.Context;
import com.ralnoza.mea.data.datasource.remote.HeaderInterceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<HeaderInterceptor> headerInterceptorProvider;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideHttpClientFactory(NetworkModule module,
      Provider<HeaderInterceptor> headerInterceptorProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.headerInterceptorProvider = headerInterceptorProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public OkHttpClient get() {
    // The order here is only the parameter order of the module method; how the two interceptors
    // are installed on the client is decided inside that method.
    return provideHttpClient(module, headerInterceptorProvider.get(),
        loggingInterceptorProvider.get(), contextProvider.get());
  }

  public static NetworkModule_ProvideHttpClientFactory create(NetworkModule module,
      Provider<HeaderInterceptor> headerInterceptorProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<Context> contextProvider) {
    return new NetworkModule_ProvideHttpClientFactory(module, headerInterceptorProvider,
        loggingInterceptorProvider, contextProvider);
  }

  public static OkHttpClient provideHttpClient(NetworkModule instance,
      HeaderInterceptor headerInterceptor, HttpLoggingInterceptor loggingInterceptor,
      Context context) {
    // A null client from the module causes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideHttpClient(headerInterceptor, loggingInterceptor, context));
  }
}
