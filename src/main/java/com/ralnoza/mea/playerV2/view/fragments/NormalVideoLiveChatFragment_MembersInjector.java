/*
 * Sets three fields of the normal video live chat fragment: the gifts data source, the app data
 * source and a view utilities object. injectMembers takes one value from each provider and hands
 * it to a matching static setter that writes the field directly. The setters can also be used on
 * their own.
 */
package com.ralnoza.mea.playerV2.view.fragments;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.gifts.datasource.GiftsDataSource;
import com.ralnoza.mea.utils.ViewUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NormalVideoLiveChatFragment_MembersInjector implements MembersInjector<NormalVideoLiveChatFragment> {
  private final Provider<GiftsDataSource> giftsDataSourceProvider;

  private final Provider<AppDataSource> appDataSourceProvider;

  private final Provider<ViewUtils> viewUtilsProvider;

  /**
   * The providers are only stored here; none is read until injectMembers runs.
   */
  public NormalVideoLiveChatFragment_MembersInjector(Provider<GiftsDataSource> giftsDataSourceProvider,
      Provider<AppDataSource> appDataSourceProvider, Provider<ViewUtils> viewUtilsProvider) {
    this.giftsDataSourceProvider = giftsDataSourceProvider;
    this.appDataSourceProvider = appDataSourceProvider;
    this.viewUtilsProvider = viewUtilsProvider;
  }

  public static MembersInjector<NormalVideoLiveChatFragment> create(Provider<GiftsDataSource> giftsDataSourceProvider,
      Provider<AppDataSource> appDataSourceProvider, Provider<ViewUtils> viewUtilsProvider) {
    return new NormalVideoLiveChatFragment_MembersInjector(giftsDataSourceProvider,
        appDataSourceProvider, viewUtilsProvider);
  }

  @Override
  public void injectMembers(NormalVideoLiveChatFragment instance) {
    // Fields are set in this fixed order, gifts first and view utilities last. Each provider is
    // read once per call, and nothing here checks for null.
    injectGiftsDataSource(instance, giftsDataSourceProvider.get());
    injectAppDataSource(instance, appDataSourceProvider.get());
    injectViewUtils(instance, viewUtilsProvider.get());
  }

  public static void injectGiftsDataSource(NormalVideoLiveChatFragment instance,
      GiftsDataSource giftsDataSource) {
    instance.giftsDataSource = giftsDataSource;
  }

  public static void injectAppDataSource(NormalVideoLiveChatFragment instance,
      AppDataSource appDataSource) {
    instance.appDataSource = appDataSource;
  }

  public static void injectViewUtils(NormalVideoLiveChatFragment instance, ViewUtils viewUtils) {
    instance.viewUtils = viewUtils;
  }
}
