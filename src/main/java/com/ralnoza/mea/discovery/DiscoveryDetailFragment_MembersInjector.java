/*
 * Injects the discovery presenter into DiscoveryDetailFragment. injectMembers takes one presenter
 * from the provider and writes it straight into the fragment's presenter field.
 */
package com.ralnoza.mea.discovery;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscoveryDetailFragment_MembersInjector implements MembersInjector<DiscoveryDetailFragment> {
  private final Provider<DiscoveryContract.Presenter> presenterProvider;

  public DiscoveryDetailFragment_MembersInjector(Provider<DiscoveryContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DiscoveryDetailFragment> create(Provider<DiscoveryContract.Presenter> presenterProvider) {
    return new DiscoveryDetailFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DiscoveryDetailFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(DiscoveryDetailFragment instance,
      DiscoveryContract.Presenter presenter) {
    // Direct field assignment needs the field to be visible from this package, and the field stays
    // unset until this method runs.
    instance.presenter = presenter;
  }
}
