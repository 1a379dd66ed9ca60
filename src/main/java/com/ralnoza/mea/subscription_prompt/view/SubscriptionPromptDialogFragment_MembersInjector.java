/*
 * Fills the appDataSource field of a SubscriptionPromptDialogFragment with a value taken from the
 * stored provider each time injectMembers runs.
 */
package com.ralnoza.mea.subscription_prompt.view;

import com.ralnoza.mea.data.AppDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubscriptionPromptDialogFragment_MembersInjector implements MembersInjector<SubscriptionPromptDialogFragment> {
  private final Provider<AppDataSource> appDataSourceProvider;

  public SubscriptionPromptDialogFragment_MembersInjector(
      Provider<AppDataSource> appDataSourceProvider) {
    this.appDataSourceProvider = appDataSourceProvider;
  }

  public static MembersInjector<SubscriptionPromptDialogFragment> create(
      Provider<AppDataSource> appDataSourceProvider) {
    return new SubscriptionPromptDialogFragment_MembersInjector(appDataSourceProvider);
  }

  @Override
  public void injectMembers(SubscriptionPromptDialogFragment instance) {
    // The provider is read per call, so injecting the same fragment twice replaces the earlier
    // data source with whatever the provider returns now.
    injectAppDataSource(instance, appDataSourceProvider.get());
  }

  /**
   * Writes the field directly, so the fragment must keep that field non-private and stay in this
   * package.
   */
  public static void injectAppDataSource(SubscriptionPromptDialogFragment instance,
      AppDataSource appDataSource) {
    instance.appDataSource = appDataSource;
  }
}
