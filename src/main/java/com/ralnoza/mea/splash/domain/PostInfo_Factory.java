/*
 * Builds PostInfo use cases: get takes one AppDataSource from the stored provider, and newInstance
 * passes it to the PostInfo constructor.
 */
package com.ralnoza.mea.splash.domain;

import com.ralnoza.mea.data.AppDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostInfo_Factory implements Factory<PostInfo> {
  private final Provider<AppDataSource> repoProvider;

  public PostInfo_Factory(Provider<AppDataSource> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public PostInfo get() {
    return newInstance(repoProvider.get());
  }

  /**
   * Only wraps the provider without resolving it; the data source is requested only when get is
   * called.
   */
  public static PostInfo_Factory create(Provider<AppDataSource> repoProvider) {
    return new PostInfo_Factory(repoProvider);
  }

  public static PostInfo newInstance(AppDataSource repo) {
    return new PostInfo(repo);
  }
}
