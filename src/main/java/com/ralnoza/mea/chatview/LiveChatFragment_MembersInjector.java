/*
 * Sets three dependencies on a LiveChatFragment: ViewUtils, an AppDataSource and a
 * GiftsDataSource. injectMembers resolves each provider and writes the result through a matching
 * static inject method. Those methods assign the fragment's fields directly, so the fields must
 * stay reachable from this package.
 */
package com.ralnoza.mea.chatview;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.gifts.datasource.GiftsDataSource;
import com.ralnoza.mea.utils.ViewUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveChatFragment_MembersInjector implements MembersInjector<LiveChatFragment> {
  private final Provider<ViewUtils> viewUtilsProvider;

  private final Provider<AppDataSource> appDataSourceProvider;

  private final Provider<GiftsDataSource> giftsDataSourceProvider;

  public LiveChatFragment_MembersInjector(Provider<ViewUtils> viewUtilsProvider,
      Provider<AppDataSource> appDataSourceProvider,
      Provider<GiftsDataSource> giftsDataSourceProvider) {
    this.viewUtilsProvider = viewUtilsProvider;
    this.appDataSourceProvider = appDataSourceProvider;
    this.giftsDataSourceProvider = giftsDataSourceProvider;
  }

  public static MembersInjector<LiveChatFragment> create(Provider<ViewUtils> viewUtilsProvider,
      Provider<AppDataSource> appDataSourceProvider, Provider<GiftsDataSource> giftsDataSourceProvider) {
    return new LiveChatFragment_MembersInjector(viewUtilsProvider, appDataSourceProvider, giftsDataSourceProvider);
  }

  @Override
  public void injectMembers(LiveChatFragment instance) {
    // The fields are filled in a fixed order: view utilities, then the app data source, then the
    // gifts data source. If a provider throws partway through, the fields before it are already
    // set and the later ones are left untouched.
    injectViewUtils(instance, viewUtilsProvider.get());
    injectAppDataSource(instance, appDataSourceProvider.get());
    injectGiftsDataSource(instance, giftsDataSourceProvider.get());
  }

  /**
   * Each static setter can also be called on its own to set a single field without resolving the
   * other two providers.
   */
  public static void injectViewUtils(LiveChatFragment instance, ViewUtils viewUtils) {
    instance.viewUtils = viewUtils;
  }

  public static void injectAppDataSource(LiveChatFragment instance, AppDataSource appDataSource) {
    instance.appDataSource = appDataSource;
  }

  /**
   * Only the reference is stored. Whether this GiftsDataSource is shared with other fragments
   * depends on the provider's binding.
   */
  public static void injectGiftsDataSource(LiveChatFragment instance, GiftsDataSource giftsDataSource) {
    instance.giftsDataSource = giftsDataSource;
  }
}
