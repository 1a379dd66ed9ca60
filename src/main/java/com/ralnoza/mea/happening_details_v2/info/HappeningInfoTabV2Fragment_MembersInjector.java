/*
 * Gives a HappeningInfoTabV2Fragment its info-tab presenter. The presenter is read from the
 * provider each time injectMembers runs and written directly to the fragment's presenter field.
 */
package com.ralnoza.mea.happening_details_v2.info;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HappeningInfoTabV2Fragment_MembersInjector implements MembersInjector<HappeningInfoTabV2Fragment> {
  private final Provider<HappeningInfoTabV2Presenter> presenterProvider;

  public HappeningInfoTabV2Fragment_MembersInjector(Provider<HappeningInfoTabV2Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HappeningInfoTabV2Fragment> create(Provider<HappeningInfoTabV2Presenter> presenterProvider) {
    return new HappeningInfoTabV2Fragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HappeningInfoTabV2Fragment instance) {
    // Each injected fragment triggers its own provider lookup, so the provider's scope decides
    // whether tabs share a presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(HappeningInfoTabV2Fragment instance,
      HappeningInfoTabV2Presenter presenter) {
    instance.presenter = presenter;
  }
}
