/*
 * Provides the PasswordLocalDataSource by reading SharedPreferences from its provider and passing
 * them to PasswordModule.providePasswordLocalDataSource every time get is called; no data source
 * is cached here.
 */
package com.ralnoza.mea.di.module;

import android.content.SharedPreferences;
import com.ralnoza.mea.registration.forgotpassword.data.localdata.PasswordLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PasswordModule_ProvidePasswordLocalDataSourceFactory implements Factory<PasswordLocalDataSource> {
  private final PasswordModule module;

  private final Provider<SharedPreferences> prefsProvider;

  public PasswordModule_ProvidePasswordLocalDataSourceFactory(PasswordModule module,
      Provider<SharedPreferences> prefsProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public PasswordLocalDataSource get() {
    // Preferences are fetched on each call, so the data source is built around whatever instance
    // the provider currently yields.
    return providePasswordLocalDataSource(module, prefsProvider.get());
  }

  public static PasswordModule_ProvidePasswordLocalDataSourceFactory create(PasswordModule module,
      Provider<SharedPreferences> prefsProvider) {
    return new PasswordModule_ProvidePasswordLocalDataSourceFactory(module, prefsProvider);
  }

  public static PasswordLocalDataSource providePasswordLocalDataSource(PasswordModule instance,
      SharedPreferences prefs) {
    // A null data source from the module raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePasswordLocalDataSource(prefs));
  }
}
