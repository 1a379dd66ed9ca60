/*
 * Supplies the RegisterDevice use case by passing the AppDataSource from repoProvider to
 * InterestsModule.provideRegisterDevice. Although RegisterDevice lives in the splash domain, it is
 * produced by the interests module. Every get() asks the module again.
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
public final class InterestsModule_ProvideRegisterDeviceFactory implements Factory<RegisterDevice> {
  private final InterestsModule module;

  private final Provider<AppDataSource> repoProvider;

  public InterestsModule_ProvideRegisterDeviceFactory(InterestsModule module,
      Provider<AppDataSource> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public RegisterDevice get() {
    return provideRegisterDevice(module, repoProvider.get());
  }

  public static InterestsModule_ProvideRegisterDeviceFactory create(InterestsModule module,
      Provider<AppDataSource> repoProvider) {
    return new InterestsModule_ProvideRegisterDeviceFactory(module, repoProvider);
  }

  public static RegisterDevice provideRegisterDevice(InterestsModule instance, AppDataSource repo) {
    // Throws NullPointerException if the module returns null, so injection fails immediately
    // instead of later.
    return Preconditions.checkNotNullFromProvides(instance.provideRegisterDevice(repo));
  }
}
