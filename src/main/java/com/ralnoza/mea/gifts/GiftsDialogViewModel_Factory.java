/*
 * Builds a GiftsDialogViewModel from three injected data sources plus two values chosen at the
 * call site: the app section and whether to hide the user list. Unlike the other factories it has
 * no argument-free get(), because those two values cannot come from the graph.
 * GiftsDialogViewModel_Factory_Impl calls get(appSection, hideUserList) on it.
 */
package com.ralnoza.mea.gifts;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.enums.AppSectionEnum;
import com.ralnoza.mea.gifts.datasource.GiftsDataSource;
import com.ralnoza.mea.data.datasource.remote.user.datasource.UserDataSource;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GiftsDialogViewModel_Factory {
  private final Provider<GiftsDataSource> giftsDataSourceProvider;
  private final Provider<AppDataSource> appDataSourceProvider;
  private final Provider<UserDataSource> userDataSourceProvider;

  public GiftsDialogViewModel_Factory(Provider<GiftsDataSource> giftsDataSourceProvider, Provider<AppDataSource> appDataSourceProvider, Provider<UserDataSource> userDataSourceProvider) {
    this.giftsDataSourceProvider = giftsDataSourceProvider;
    this.appDataSourceProvider = appDataSourceProvider;
    this.userDataSourceProvider = userDataSourceProvider;
  }

  public GiftsDialogViewModel get(AppSectionEnum appSection, boolean hideUserList) {
    // The data sources are fetched anew on each call, while the two caller values pass through
    // unchanged. For example, get(section, true) yields a new view model with hideUserList set to
    // true.
    return newInstance(giftsDataSourceProvider.get(), appDataSourceProvider.get(), userDataSourceProvider.get(), appSection, hideUserList);
  }

  public static GiftsDialogViewModel_Factory create(Provider<GiftsDataSource> giftsDataSourceProvider, Provider<AppDataSource> appDataSourceProvider, Provider<UserDataSource> userDataSourceProvider) {
    return new GiftsDialogViewModel_Factory(giftsDataSourceProvider, appDataSourceProvider, userDataSourceProvider);
  }

  public static GiftsDialogViewModel newInstance(GiftsDataSource giftsDataSource, AppDataSource appDataSource, UserDataSource userDataSource, AppSectionEnum appSection, boolean hideUserList) {
    return new GiftsDialogViewModel(giftsDataSource, appDataSource, userDataSource, appSection, hideUserList);
  }
}
