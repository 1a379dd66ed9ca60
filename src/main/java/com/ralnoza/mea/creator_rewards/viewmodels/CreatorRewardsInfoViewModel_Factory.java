/*
 * Supplies CreatorRewardsInfoViewModel objects through a Dagger factory with no dependencies: get
 * and newInstance build a new view model on each call, while create always returns the one shared
 * factory.
 */
package com.ralnoza.mea.creator_rewards.viewmodels;

import dagger.internal.Factory;

public final class CreatorRewardsInfoViewModel_Factory implements Factory<CreatorRewardsInfoViewModel> {
  @Override
  public CreatorRewardsInfoViewModel get() {
    return newInstance();
  }

  public static CreatorRewardsInfoViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CreatorRewardsInfoViewModel newInstance() {
    return new CreatorRewardsInfoViewModel();
  }

  /**
   * Holder idiom: INSTANCE is built when create first touches this class, and class initialization
   * runs once, so every create call returns the same factory object.
   */
  private static final class InstanceHolder {
    private static final CreatorRewardsInfoViewModel_Factory INSTANCE = new CreatorRewardsInfoViewModel_Factory();
  }
}
