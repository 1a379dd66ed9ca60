/*
 * Builds LocalDataSource objects for Dagger from four providers: the DataDao, SharedPreferences, a
 * Context and the AppLocalDatabase. The constructor and create only store the providers. Each get
 * call resolves all four and hands the results to newInstance, which calls the LocalDataSource
 * constructor directly.
 */
package com.ralnoza.mea.data.datasource.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralnoza.mea.data.datasource.local.room_database.AppLocalDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalDataSource_Factory implements Factory<LocalDataSource> {
  private final Provider<DataDao> mTasksDaoProvider;

  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AppLocalDatabase> appLocalDatabaseProvider;

  public LocalDataSource_Factory(Provider<DataDao> mTasksDaoProvider,
      Provider<SharedPreferences> prefsProvider, Provider<Context> contextProvider,
      Provider<AppLocalDatabase> appLocalDatabaseProvider) {
    this.mTasksDaoProvider = mTasksDaoProvider;
    this.prefsProvider = prefsProvider;
    this.contextProvider = contextProvider;
    this.appLocalDatabaseProvider = appLocalDatabaseProvider;
  }

  @Override
  public LocalDataSource get() {
    // The providers are resolved in the constructor's argument order: DAO, preferences, context,
    // then database. Whether instances share these objects depends on how each provider is scoped.
    return newInstance(mTasksDaoProvider.get(), prefsProvider.get(), contextProvider.get(), appLocalDatabaseProvider.get());
  }

  /**
   * Only wraps the providers, so the DAO and the database are not obtained until get is called.
   */
  public static LocalDataSource_Factory create(Provider<DataDao> mTasksDaoProvider, Provider<SharedPreferences> prefsProvider, Provider<Context> contextProvider, Provider<AppLocalDatabase> appLocalDatabaseProvider) {
    return new LocalDataSource_Factory(mTasksDaoProvider, prefsProvider, contextProvider, appLocalDatabaseProvider);
  }

  public static LocalDataSource newInstance(DataDao mTasksDao, SharedPreferences prefs,
      Context context, AppLocalDatabase appLocalDatabase) {
    return new LocalDataSource(mTasksDao, prefs, context, appLocalDatabase);
  }
}
