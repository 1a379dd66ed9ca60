/*
 * Dagger members injector for RemoteConfigUtils: injectMembers takes a HeaderInterceptor from the
 * provider and stores it in the serviceInterceptor field through the static
 * injectServiceInterceptor, which can also be called directly.
 */
package com.ralnoza.mea.utils;

import com.ralnoza.mea.data.datasource.remote.HeaderInterceptor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RemoteConfigUtils_MembersInjector implements MembersInjector<RemoteConfigUtils> {
  private final Provider<HeaderInterceptor> serviceInterceptorProvider;

  public RemoteConfigUtils_MembersInjector(Provider<HeaderInterceptor> serviceInterceptorProvider) {
    this.serviceInterceptorProvider = serviceInterceptorProvider;
  }

  public static MembersInjector<RemoteConfigUtils> create(Provider<HeaderInterceptor> serviceInterceptorProvider) {
    return new RemoteConfigUtils_MembersInjector(serviceInterceptorProvider);
  }

  @Override
  public void injectMembers(RemoteConfigUtils instance) {
    // get() runs on each injection, so the interceptor binding's scope decides whether instances
    // share one interceptor.
    injectServiceInterceptor(instance, serviceInterceptorProvider.get());
  }

  public static void injectServiceInterceptor(RemoteConfigUtils instance,
      HeaderInterceptor serviceInterceptor) {
    instance.serviceInterceptor = serviceInterceptor;
  }
}
