/*
 * Hands out the AppLocalDatabase by passing each get() on to AppModule.provideAppLocalDatabase. It
 * takes no inputs, so what it returns, and whether that object is reused, rests with the module
 * and any scoping placed around this factory.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.datasource.local.room_database.AppLocalDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideAppLocalDatabaseFactory implements Factory<AppLocalDatabase> {
  private final AppModule module;

  public AppModule_ProvideAppLocalDatabaseFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AppLocalDatabase get() {
    return provideAppLocalDatabase(module);
  }

  public static AppModule_ProvideAppLocalDatabaseFactory create(AppModule module) {
    return new AppModule_ProvideAppLocalDatabaseFactory(module);
  }

  public static AppLocalDatabase provideAppLocalDatabase(AppModule instance) {
    // A null database from the module fails fast with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAppLocalDatabase());
  }
}
