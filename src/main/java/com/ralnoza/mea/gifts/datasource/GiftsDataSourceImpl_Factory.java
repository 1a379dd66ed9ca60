/*
 * Supplies GiftsDataSourceImpl objects built from a remote gifts source and a local data source,
 * each taken from its own Provider. get pulls one of each and passes them to newInstance, which
 * calls the constructor; create only stores the two providers. Nothing here keeps the result, so
 * each get builds a new data source.
 */
package com.ralnoza.mea.gifts.datasource;

import com.ralnoza.mea.data.datasource.local.LocalDataSource;
import com.ralnoza.mea.data.datasource.remote.gifts.IGiftsRemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class GiftsDataSourceImpl_Factory implements Factory<GiftsDataSourceImpl> {
  private final Provider<IGiftsRemoteDataSource> mRemoteDataSourceProvider;

  private final Provider<LocalDataSource> mLocalDataSourceProvider;

  public GiftsDataSourceImpl_Factory(Provider<IGiftsRemoteDataSource> mRemoteDataSourceProvider,
      Provider<LocalDataSource> mLocalDataSourceProvider) {
    this.mRemoteDataSourceProvider = mRemoteDataSourceProvider;
    this.mLocalDataSourceProvider = mLocalDataSourceProvider;
  }

  @Override
  public GiftsDataSourceImpl get() {
    // Remote is fetched before local, the same order that newInstance and the constructor take
    // their arguments.
    return newInstance(mRemoteDataSourceProvider.get(), mLocalDataSourceProvider.get());
  }

  public static GiftsDataSourceImpl_Factory create(
      Provider<IGiftsRemoteDataSource> mRemoteDataSourceProvider,
      Provider<LocalDataSource> mLocalDataSourceProvider) {
    return new GiftsDataSourceImpl_Factory(mRemoteDataSourceProvider, mLocalDataSourceProvider);
  }

  public static GiftsDataSourceImpl newInstance(IGiftsRemoteDataSource mRemoteDataSource,
      LocalDataSource mLocalDataSource) {
    return new GiftsDataSourceImpl(mRemoteDataSource, mLocalDataSource);
  }
}
