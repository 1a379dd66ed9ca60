/*
 * Builds GiftSendersViewModel from two kinds of input. The room token and media type come from the
 * caller at each get(), and AppDataSource and GiftsSocket come from providers. It does not
 * implement a factory interface itself; GiftSendersViewModel_Factory_Impl wraps it to meet
 * GiftSendersViewModel.Factory.
 */
package com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.giftsender;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.livechatV2.carousel.socket.GiftsSocket;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GiftSendersViewModel_Factory {
  private final Provider<AppDataSource> appDataSourceProvider;
  private final Provider<GiftsSocket> giftsSocketProvider;

  public GiftSendersViewModel_Factory(Provider<AppDataSource> appDataSourceProvider, Provider<GiftsSocket> giftsSocketProvider) {
    this.appDataSourceProvider = appDataSourceProvider;
    this.giftsSocketProvider = giftsSocketProvider;
  }

  public GiftSendersViewModel get(String roomToken, String mediaType) {
    // Caller arguments go first and the provided dependencies second, matching the order of the
    // view model constructor that newInstance calls.
    return newInstance(roomToken, mediaType, appDataSourceProvider.get(), giftsSocketProvider.get());
  }

  public static GiftSendersViewModel_Factory create(Provider<AppDataSource> appDataSourceProvider, Provider<GiftsSocket> giftsSocketProvider) {
    return new GiftSendersViewModel_Factory(appDataSourceProvider, giftsSocketProvider);
  }

  public static GiftSendersViewModel newInstance(String roomToken, String mediaType, AppDataSource appDataSource, GiftsSocket giftsSocket) {
    return new GiftSendersViewModel(roomToken, mediaType, appDataSource, giftsSocket);
  }
}
