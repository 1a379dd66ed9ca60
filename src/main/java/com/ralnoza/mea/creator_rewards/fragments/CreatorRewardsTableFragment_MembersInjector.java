/*
 * Supplies a CreatorRewardsTableFragment with its ViewModelFactory. injectMembers asks the stored
 * provider for a factory and stores it on the fragment via injectViewModelFactory, a static method
 * that sets the field directly.
 */
package com.ralnoza.mea.creator_rewards.fragments;

import com.ralnoza.mea.di.view_models.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreatorRewardsTableFragment_MembersInjector
    implements MembersInjector<CreatorRewardsTableFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public CreatorRewardsTableFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CreatorRewardsTableFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new CreatorRewardsTableFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CreatorRewardsTableFragment instance) {
    // The provider is queried each time injectMembers runs. It is not cached here, so repeated
    // injection can hand the fragment a different factory if the binding is unscoped.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(CreatorRewardsTableFragment instance,
      ViewModelFactory viewModelFactory) {
    // The field is written without a setter, so it must keep package or wider visibility in
    // CreatorRewardsTableFragment.
    instance.viewModelFactory = viewModelFactory;
  }
}
