/*
 * Constructs a PostStatus around the AppDataSource returned by the held provider, once per get()
 * call.
 */
package com.ralnoza.mea.player.domain;

import com.ralnoza.mea.data.AppDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostStatus_Factory implements Factory<PostStatus> {
  private final Provider<AppDataSource> mRepositoryProvider;

  public PostStatus_Factory(Provider<AppDataSource> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public PostStatus get() {
    return newInstance(mRepositoryProvider.get());
  }

  public static PostStatus_Factory create(Provider<AppDataSource> mRepositoryProvider) {
    return new PostStatus_Factory(mRepositoryProvider);
  }

  /**
   * Shared by get() and by direct callers; the repository argument is passed to the constructor
   * without any check.
   */
  public static PostStatus newInstance(AppDataSource mRepository) {
    return new PostStatus(mRepository);
  }
}
