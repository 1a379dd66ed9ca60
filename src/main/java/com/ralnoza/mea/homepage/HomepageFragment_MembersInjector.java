/*
 * Fills two fields of an existing HomepageFragment, its presenter and its AppDataSource, each
 * through its own static inject method. The two providers are captured at construction and read
 * only when injectMembers runs.
 */
package com.ralnoza.mea.homepage;

import com.ralnoza.mea.data.AppDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomepageFragment_MembersInjector implements MembersInjector<HomepageFragment> {
  private final Provider<HomepagePresenter> presenterProvider;

  private final Provider<AppDataSource> dataSourceProvider;

  public HomepageFragment_MembersInjector(Provider<HomepagePresenter> presenterProvider,
      Provider<AppDataSource> dataSourceProvider) {
    this.presenterProvider = presenterProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  public static MembersInjector<HomepageFragment> create(Provider<HomepagePresenter> presenterProvider,
      Provider<AppDataSource> dataSourceProvider) {
    return new HomepageFragment_MembersInjector(presenterProvider, dataSourceProvider);
  }

  @Override
  public void injectMembers(HomepageFragment instance) {
    // The presenter is set before the data source. Each provider is asked once per injection, so
    // whether two fragments share an instance depends on how those providers are scoped.
    injectPresenter(instance, presenterProvider.get());
    injectDataSource(instance, dataSourceProvider.get());
  }

  public static void injectPresenter(HomepageFragment instance, HomepagePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectDataSource(HomepageFragment instance, AppDataSource dataSource) {
    instance.dataSource = dataSource;
  }
}
