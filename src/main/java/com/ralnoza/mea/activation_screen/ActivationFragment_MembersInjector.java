/*
 * Implements Dagger's MembersInjector for ActivationFragment: injectMembers takes a presenter from
 * the provider and stores it in the fragment's presenter field.
 */
package com.ralnoza.mea.activation_screen;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivationFragment_MembersInjector implements MembersInjector<ActivationFragment> {
  private final Provider<ActivationPresenter> presenterProvider;

  public ActivationFragment_MembersInjector(Provider<ActivationPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ActivationFragment> create(Provider<ActivationPresenter> presenterProvider) {
    return new ActivationFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ActivationFragment instance) {
    // Calls get() once on every injection. Whether two fragments share a presenter depends on the
    // provider's scope.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * A direct field write, so presenter must stay visible to this package.
   */
  public static void injectPresenter(ActivationFragment instance, ActivationPresenter presenter) {
    instance.presenter = presenter;
  }
}
