/*
 * Gives a CreatorRewardsBottomSheet its ViewModelFactory. injectMembers resolves the stored
 * provider once per call and assigns the factory through injectViewModelFactory, which writes the
 * sheet's field directly.
 */
package com.ralnoza.mea.creator_rewards.fragments;

import com.ralnoza.mea.di.view_models.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreatorRewardsBottomSheet_MembersInjector
    implements MembersInjector<CreatorRewardsBottomSheet> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public CreatorRewardsBottomSheet_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CreatorRewardsBottomSheet> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new CreatorRewardsBottomSheet_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CreatorRewardsBottomSheet instance) {
    // The sheet has a view-model factory only after this call. Calling it again replaces the field
    // with whatever the provider now returns.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(CreatorRewardsBottomSheet instance,
      ViewModelFactory viewModelFactory) {
    // This is a direct field write, so viewModelFactory on the sheet must stay accessible to this
    // package.
    instance.viewModelFactory = viewModelFactory;
  }
}
