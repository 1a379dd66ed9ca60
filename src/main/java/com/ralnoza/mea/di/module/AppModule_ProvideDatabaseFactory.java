/*
 * Supplies MyDatabase through AppModule.provideDatabase. It is one of the types the local data
 * source factory in this package requests, and this class adds nothing but a null check.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.datasource.local.MyDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideDatabaseFactory implements Factory<MyDatabase> {
  private final AppModule module;

  public AppModule_ProvideDatabaseFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public MyDatabase get() {
    return provideDatabase(module);
  }

  public static AppModule_ProvideDatabaseFactory create(AppModule module) {
    return new AppModule_ProvideDatabaseFactory(module);
  }

  public static MyDatabase provideDatabase(AppModule instance) {
    // A null from the module raises NullPointerException instead of being passed on.
    return Preconditions.checkNotNullFromProvides(instance.provideDatabase());
  }
}
