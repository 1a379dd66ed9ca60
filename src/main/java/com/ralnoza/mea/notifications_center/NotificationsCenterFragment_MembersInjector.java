/*
 * Fills two fields of the notifications center fragment: its data source and its view model
 * factory. injectMembers fetches each value from its own provider and passes it to a static setter
 * that assigns the field. The static setters can also be called on their own.
 */
package com.ralnoza.mea.notifications_center;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.di.view_models.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationsCenterFragment_MembersInjector implements MembersInjector<NotificationsCenterFragment> {
  private final Provider<AppDataSource> appDataSourceProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public NotificationsCenterFragment_MembersInjector(Provider<AppDataSource> appDataSourceProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.appDataSourceProvider = appDataSourceProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<NotificationsCenterFragment> create(Provider<AppDataSource> appDataSourceProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new NotificationsCenterFragment_MembersInjector(appDataSourceProvider,
        viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(NotificationsCenterFragment instance) {
    // The data source is set before the view model factory. Each provider is read once per
    // injection, and neither value is checked for null.
    injectAppDataSource(instance, appDataSourceProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectAppDataSource(NotificationsCenterFragment instance,
      AppDataSource appDataSource) {
    instance.appDataSource = appDataSource;
  }

  public static void injectViewModelFactory(NotificationsCenterFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
