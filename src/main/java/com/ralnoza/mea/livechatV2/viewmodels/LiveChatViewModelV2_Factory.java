/*
 * Creates the live chat view model from three call-time strings (room token, media type and
 * source) plus the data source its provider yields. get fetches that data source and delegates to
 * newInstance.
 */
package com.ralnoza.mea.livechatV2.viewmodels;

import com.ralnoza.mea.data.AppDataSource;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LiveChatViewModelV2_Factory {
  private final Provider<AppDataSource> appDataSourceProvider;

  public LiveChatViewModelV2_Factory(Provider<AppDataSource> appDataSourceProvider) {
    this.appDataSourceProvider = appDataSourceProvider;
  }

  // The order of the strings matters: all three have the same type, so swapping two of them would
  // still compile.
  public LiveChatViewModelV2 get(String roomToken, String mediaType, String source) {
    return newInstance(roomToken, mediaType, source, appDataSourceProvider.get());
  }

  public static LiveChatViewModelV2_Factory create(Provider<AppDataSource> appDataSourceProvider) {
    return new LiveChatViewModelV2_Factory(appDataSourceProvider);
  }

  public static LiveChatViewModelV2 newInstance(String roomToken, String mediaType, String source, AppDataSource appDataSource) {
    return new LiveChatViewModelV2(roomToken, mediaType, source, appDataSource);
  }
}
