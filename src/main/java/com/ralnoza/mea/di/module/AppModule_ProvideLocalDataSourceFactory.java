/*
 * Assembles the LocalDataSource from four parts: MyDatabase, SharedPreferences, a Context and
 * AppLocalDatabase. Each part comes from its own provider and is handed to
 * AppModule.provideLocalDataSource. Two separate database types feed the same data source, so a
 * change to either database binding reaches it. Every get() resolves all four providers again, and
 * no result is kept here.
 */
package com.ralnoza.mea.di.module;

import android.content.Context;
import android.content.SharedPreferences;
import com.ralnoza.mea.data.datasource.local.LocalDataSource;
import com.ralnoza.mea.data.datasource.local.MyDatabase;
import com.ralnoza.mea.data.datasource.local.room_database.AppLocalDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideLocalDataSourceFactory implements Factory<LocalDataSource> {
  private final AppModule module;

  private final Provider<MyDatabase> databaseProvider;

  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AppLocalDatabase> appLocalDatabaseProvider;

  public AppModule_ProvideLocalDataSourceFactory(AppModule module,
      Provider<MyDatabase> databaseProvider, Provider<SharedPreferences> prefsProvider,
      Provider<Context> contextProvider, Provider<AppLocalDatabase> appLocalDatabaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.prefsProvider = prefsProvider;
    this.contextProvider = contextProvider;
    this.appLocalDatabaseProvider = appLocalDatabaseProvider;
  }

  @Override
  public LocalDataSource get() {
    // Providers resolve in argument order: database, preferences, context, then AppLocalDatabase.
    // If any one throws, the later ones are not touched and the module is never called.
    return provideLocalDataSource(module, databaseProvider.get(), prefsProvider.get(),
        contextProvider.get(), appLocalDatabaseProvider.get());
  }

  public static AppModule_ProvideLocalDataSourceFactory create(AppModule module,
      Provider<MyDatabase> databaseProvider, Provider<SharedPreferences> prefsProvider,
      Provider<Context> contextProvider, Provider<AppLocalDatabase> appLocalDatabaseProvider) {
    return new AppModule_ProvideLocalDataSourceFactory(module, databaseProvider, prefsProvider,
        contextProvider, appLocalDatabaseProvider);
  }

  public static LocalDataSource provideLocalDataSource(AppModule instance, MyDatabase database,
      SharedPreferences prefs, Context context, AppLocalDatabase appLocalDatabase) {
    // The module's result is null-checked, so a null LocalDataSource becomes a
    // NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.provideLocalDataSource(database, prefs, context, appLocalDatabase));
  }
}
