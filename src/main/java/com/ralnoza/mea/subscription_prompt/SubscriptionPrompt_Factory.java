/*
 * Builds SubscriptionPrompt objects from an AppDataSource: get asks the stored provider for a data
 * source on each call and passes it to newInstance, which calls the constructor.
 */
package com.ralnoza.mea.subscription_prompt;

import com.ralnoza.mea.data.AppDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubscriptionPrompt_Factory implements Factory<SubscriptionPrompt> {
  private final Provider<AppDataSource> mRepositoryProvider;

  public SubscriptionPrompt_Factory(Provider<AppDataSource> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public SubscriptionPrompt get() {
    return newInstance(mRepositoryProvider.get());
  }

  public static SubscriptionPrompt_Factory create(
      Provider<AppDataSource> mRepositoryProvider) {
    return new SubscriptionPrompt_Factory(mRepositoryProvider);
  }

  /**
   * Usable without any provider when a caller already has the data source in hand.
   */
  public static SubscriptionPrompt newInstance(AppDataSource mRepository) {
    return new SubscriptionPrompt(mRepository);
  }
}
