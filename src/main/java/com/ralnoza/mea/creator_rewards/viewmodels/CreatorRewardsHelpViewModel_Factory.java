/*
 * Supplies CreatorRewardsHelpViewModel objects through a Dagger factory with no dependencies: get
 * and newInstance build a new view model on each call, while create always returns the one shared
 * factory.
 */
package com.ralnoza.mea.creator_rewards.viewmodels;

import dagger.internal.Factory;

public final class CreatorRewardsHelpViewModel_Factory implements Factory<CreatorRewardsHelpViewModel> {
  @Override
  public CreatorRewardsHelpViewModel get() {
    return newInstance();
  }

  public static CreatorRewardsHelpViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CreatorRewardsHelpViewModel newInstance() {
    return new CreatorRewardsHelpViewModel();
  }

  /**
   * Holder idiom: INSTANCE is built when create first touches this class, and class initialization
   * runs once, so every create call returns the same factory object.
   */
  private static final class InstanceHolder {
    private static final CreatorRewardsHelpViewModel_Factory INSTANCE = new CreatorRewardsHelpViewModel_Factory();
  }
}
