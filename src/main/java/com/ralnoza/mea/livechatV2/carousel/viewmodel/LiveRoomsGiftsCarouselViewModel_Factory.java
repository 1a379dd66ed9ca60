/*
 * Builds the gifts carousel view model from two call-time values, the room token and the media
 * type, plus a data source and a gifts socket taken from providers. get reads both providers and
 * passes everything to newInstance, which calls the constructor.
 */
package com.ralnoza.mea.livechatV2.carousel.viewmodel;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.livechatV2.carousel.socket.GiftsSocket;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LiveRoomsGiftsCarouselViewModel_Factory {
  private final Provider<AppDataSource> appDataSourceProvider;
  private final Provider<GiftsSocket> giftsSocketProvider;

  public LiveRoomsGiftsCarouselViewModel_Factory(Provider<AppDataSource> appDataSourceProvider, Provider<GiftsSocket> giftsSocketProvider) {
    this.appDataSourceProvider = appDataSourceProvider;
    this.giftsSocketProvider = giftsSocketProvider;
  }

  // Callers supply roomToken and mediaType. The two dependencies are fetched from their providers
  // on this call, so each view model gets whatever the providers return at that moment.
  public LiveRoomsGiftsCarouselViewModel get(String roomToken, String mediaType) {
    return newInstance(roomToken, mediaType, appDataSourceProvider.get(), giftsSocketProvider.get());
  }

  public static LiveRoomsGiftsCarouselViewModel_Factory create(Provider<AppDataSource> appDataSourceProvider, Provider<GiftsSocket> giftsSocketProvider) {
    return new LiveRoomsGiftsCarouselViewModel_Factory(appDataSourceProvider, giftsSocketProvider);
  }

  public static LiveRoomsGiftsCarouselViewModel newInstance(String roomToken, String mediaType, AppDataSource appDataSource, GiftsSocket giftsSocket) {
    return new LiveRoomsGiftsCarouselViewModel(roomToken, mediaType, appDataSource, giftsSocket);
  }
}
