/*
 * Supplies ProfileLocalDataSource by handing the SharedPreferences from prefsProvider to
 * ProfileModuleV2.provideProfileLocalDataSource. The factory stores the module and provider. get()
 * resolves the preferences and calls the static method, which refuses a null result.
 */
package com.ralnoza.mea.di.module;

import android.content.SharedPreferences;
import com.ralnoza.mea.settings.editprofile.data.ProfileLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the profile local source over the injected SharedPreferences.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProfileModuleV2_ProvideProfileLocalDataSourceFactory implements Factory<ProfileLocalDataSource> {
  private final ProfileModuleV2 module;

  private final Provider<SharedPreferences> prefsProvider;

  public ProfileModuleV2_ProvideProfileLocalDataSourceFactory(ProfileModuleV2 module,
      Provider<SharedPreferences> prefsProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public ProfileLocalDataSource get() {
    // Preferences are fetched on every call, so the local source sees whichever SharedPreferences
    // instance the provider returns at that moment.
    return provideProfileLocalDataSource(module, prefsProvider.get());
  }

  public static ProfileModuleV2_ProvideProfileLocalDataSourceFactory create(ProfileModuleV2 module,
      Provider<SharedPreferences> prefsProvider) {
    return new ProfileModuleV2_ProvideProfileLocalDataSourceFactory(module, prefsProvider);
  }

  public static ProfileLocalDataSource provideProfileLocalDataSource(ProfileModuleV2 instance, SharedPreferences prefs) {
    // A null from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideProfileLocalDataSource(prefs));
  }
}
