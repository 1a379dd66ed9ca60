/*
 * Builds GiftsCarouselViewModel objects from an injected GiftsDataSource plus a section type and
 * id that the caller supplies at creation time. get pulls a data source from the provider and
 * passes it, with the caller's values, to newInstance, which calls the constructor; create only
 * stores the provider.
 */
package com.ralnoza.mea.gifts.carousel.viewmodel;

import com.ralnoza.mea.enums.AppSectionEnum;
import com.ralnoza.mea.gifts.datasource.GiftsDataSource;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GiftsCarouselViewModel_Factory {
  private final Provider<GiftsDataSource> dataSourceProvider;

  public GiftsCarouselViewModel_Factory(Provider<GiftsDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  // appSection and sectionId pass through unchecked, so a null section type reaches the
  // constructor as is.
  public GiftsCarouselViewModel get(AppSectionEnum appSection, int sectionId) {
    return newInstance(dataSourceProvider.get(), appSection, sectionId);
  }

  public static GiftsCarouselViewModel_Factory create(
      Provider<GiftsDataSource> dataSourceProvider) {
    return new GiftsCarouselViewModel_Factory(dataSourceProvider);
  }

  public static GiftsCarouselViewModel newInstance(GiftsDataSource dataSource,
      AppSectionEnum appSection, int sectionId) {
    return new GiftsCarouselViewModel(dataSource, appSection, sectionId);
  }
}
