/*
 * Injects HappeningDetailsV2MainFragment with its main presenter and a BroadcastManager, both
 * fetched from their providers when injectMembers runs. Each of the two static setters writes one
 * field directly, so a caller can inject either dependency alone.
 */
package com.ralnoza.mea.happening_details_v2.main_fragment;

import com.ralnoza.mea.utils.broadcastmanager.BroadcastManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HappeningDetailsV2MainFragment_MembersInjector implements MembersInjector<HappeningDetailsV2MainFragment> {
  private final Provider<HappeningDetailsV2MainPresenter> presenterProvider;

  private final Provider<BroadcastManager> broadcastManagerProvider;

  public HappeningDetailsV2MainFragment_MembersInjector(Provider<HappeningDetailsV2MainPresenter> presenterProvider,
      Provider<BroadcastManager> broadcastManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.broadcastManagerProvider = broadcastManagerProvider;
  }

  public static MembersInjector<HappeningDetailsV2MainFragment> create(Provider<HappeningDetailsV2MainPresenter> presenterProvider,
      Provider<BroadcastManager> broadcastManagerProvider) {
    return new HappeningDetailsV2MainFragment_MembersInjector(presenterProvider,
        broadcastManagerProvider);
  }

  @Override
  public void injectMembers(HappeningDetailsV2MainFragment instance) {
    // The presenter is set first, then the broadcast manager, so a presenter provider that throws
    // leaves both fields unset.
    injectPresenter(instance, presenterProvider.get());
    injectBroadcastManager(instance, broadcastManagerProvider.get());
  }

  public static void injectPresenter(HappeningDetailsV2MainFragment instance,
      HappeningDetailsV2MainPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectBroadcastManager(HappeningDetailsV2MainFragment instance,
      BroadcastManager broadcastManager) {
    // Stored without a null check or copy, so the fragment holds the very instance the provider
    // returned.
    instance.broadcastManager = broadcastManager;
  }
}
