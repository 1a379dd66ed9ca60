/*
 * Supplies the SharedPreferences instance from AppModule.provideSharedPreferences, which the local
 * data source factory also requests by type. This class only forwards the call and checks for
 * null.
 */
package com.ralnoza.mea.di.module;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final AppModule module;

  public AppModule_ProvideSharedPreferencesFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreferences(module);
  }

  public static AppModule_ProvideSharedPreferencesFactory create(AppModule module) {
    return new AppModule_ProvideSharedPreferencesFactory(module);
  }

  public static SharedPreferences provideSharedPreferences(AppModule instance) {
    // A null preferences object from the module causes NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideSharedPreferences());
  }
}
