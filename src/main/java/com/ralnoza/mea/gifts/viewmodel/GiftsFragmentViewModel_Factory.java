/*
 * Builds GiftsFragmentViewModel objects from two injected data sources plus a section id, category
 * id and section type given by the caller. get fetches an AppDataSource and a GiftsDataSource and
 * passes them on to newInstance, which calls the constructor.
 */
package com.ralnoza.mea.gifts.viewmodel;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.enums.AppSectionEnum;
import com.ralnoza.mea.gifts.datasource.GiftsDataSource;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GiftsFragmentViewModel_Factory {
  private final Provider<AppDataSource> appDataSourceProvider;

  private final Provider<GiftsDataSource> giftsDataSourceProvider;

  public GiftsFragmentViewModel_Factory(Provider<AppDataSource> appDataSourceProvider,
      Provider<GiftsDataSource> giftsDataSourceProvider) {
    this.appDataSourceProvider = appDataSourceProvider;
    this.giftsDataSourceProvider = giftsDataSourceProvider;
  }

  // The two ints keep their order, so get(3, 7, section) yields a view model with section id 3 and
  // category id 7. Swapping them still compiles but mixes up the ids.
  public GiftsFragmentViewModel get(int sectionId, int categoryId, AppSectionEnum appSection) {
    return newInstance(appDataSourceProvider.get(), giftsDataSourceProvider.get(), sectionId, categoryId, appSection);
  }

  public static GiftsFragmentViewModel_Factory create(
      Provider<AppDataSource> appDataSourceProvider,
      Provider<GiftsDataSource> giftsDataSourceProvider) {
    return new GiftsFragmentViewModel_Factory(appDataSourceProvider, giftsDataSourceProvider);
  }

  public static GiftsFragmentViewModel newInstance(AppDataSource appDataSource,
      GiftsDataSource giftsDataSource, int sectionId, int categoryId, AppSectionEnum appSection) {
    return new GiftsFragmentViewModel(appDataSource, giftsDataSource, sectionId, categoryId, appSection);
  }
}
