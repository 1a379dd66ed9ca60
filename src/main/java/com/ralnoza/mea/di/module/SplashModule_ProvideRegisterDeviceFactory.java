/*
 * Supplies the RegisterDevice use case by handing the AppDataSource from repoProvider to
 * SplashModule.provideRegisterDevice. There is no caching in this class, so each get() makes a new
 * module call.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.splash.domain.RegisterDevice;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SplashModule_ProvideRegisterDeviceFactory implements Factory<RegisterDevice> {
  private final SplashModule module;

  private final Provider<AppDataSource> repoProvider;

  public SplashModule_ProvideRegisterDeviceFactory(SplashModule module,
      Provider<AppDataSource> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public RegisterDevice get() {
    return provideRegisterDevice(module, repoProvider.get());
  }

  public static SplashModule_ProvideRegisterDeviceFactory create(SplashModule module,
      Provider<AppDataSource> repoProvider) {
    return new SplashModule_ProvideRegisterDeviceFactory(module, repoProvider);
  }

  public static RegisterDevice provideRegisterDevice(SplashModule instance, AppDataSource repo) {
    // Both get() and direct callers go through this method, so checkNotNullFromProvides guards
    // every path and neither can obtain a null RegisterDevice.
    return Preconditions.checkNotNullFromProvides(instance.provideRegisterDevice(repo));
  }
}
