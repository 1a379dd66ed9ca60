/*
 * Exposes the Android Context that AppModule.provideContext returns to any binding that requests a
 * Context, adding only a null check.
 */
package com.ralnoza.mea.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideContextFactory implements Factory<Context> {
  private final AppModule module;

  public AppModule_ProvideContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static AppModule_ProvideContextFactory create(AppModule module) {
    return new AppModule_ProvideContextFactory(module);
  }

  public static Context provideContext(AppModule instance) {
    // A null Context from the module ends in NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
