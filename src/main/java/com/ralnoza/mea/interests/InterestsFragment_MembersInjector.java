/*
 * Fills the presenter field of an InterestsFragment. injectMembers asks the provider for a
 * presenter on each call and stores it through injectPresenter.
 */
package com.ralnoza.mea.interests;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({"RedundantSuppression", "ConstantConditions"})
public final class InterestsFragment_MembersInjector implements MembersInjector<InterestsFragment> {
  private final Provider<InterestsPresenter> presenterProvider;

  public InterestsFragment_MembersInjector(Provider<InterestsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<InterestsFragment> create(Provider<InterestsPresenter> presenterProvider) {
    return new InterestsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(InterestsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }
  public static void injectPresenter(InterestsFragment instance, InterestsPresenter presenter) {
    // Direct field assignment needs presenter to be non-private in InterestsFragment. A second
    // injection replaces the earlier presenter.
    instance.presenter = presenter;
  }
}
