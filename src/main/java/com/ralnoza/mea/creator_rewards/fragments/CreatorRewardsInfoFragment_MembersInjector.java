/*
 * Injects a ViewModelFactory into a CreatorRewardsInfoFragment. The stored provider is resolved
 * inside injectMembers, and the result goes to the fragment's viewModelFactory field through the
 * static injectViewModelFactory.
 */
package com.ralnoza.mea.creator_rewards.fragments;

import com.ralnoza.mea.di.view_models.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreatorRewardsInfoFragment_MembersInjector
    implements MembersInjector<CreatorRewardsInfoFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public CreatorRewardsInfoFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CreatorRewardsInfoFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    // This is the same as calling the constructor. It returns the injector as a MembersInjector so
    // callers depend only on that interface.
    return new CreatorRewardsInfoFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CreatorRewardsInfoFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(CreatorRewardsInfoFragment instance,
      ViewModelFactory viewModelFactory) {
    // This assignment is all the injector does. Nothing is checked, so whatever the caller passes
    // ends up in the fragment's field.
    instance.viewModelFactory = viewModelFactory;
  }
}
