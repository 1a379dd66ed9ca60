/*
 * Sets the presenter field of a DCBFragment from a presenter provider, so a fragment created
 * outside the dependency graph gets its presenter once injectMembers runs.
 */
package com.ralnoza.mea.dcb;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DCBFragment_MembersInjector implements MembersInjector<DCBFragment> {
  private final Provider<DcbContract.Presenter> presenterProvider;

  public DCBFragment_MembersInjector(Provider<DcbContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DCBFragment> create(Provider<DcbContract.Presenter> presenterProvider) {
    return new DCBFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DCBFragment instance) {
    // Every call asks the provider again, so whether two fragments share a presenter depends on
    // how that provider is scoped.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(DCBFragment instance, DcbContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
