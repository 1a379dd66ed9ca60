/*
 * Injects a DiscoveryFeedsFragment with its feeds presenter and its BroadcastManager.
 * injectMembers pulls one instance from each provider and assigns the fragment's fields through
 * the two static setters, which can also be called on their own.
 */
package com.ralnoza.mea.discovery_feed_v2;

import com.ralnoza.mea.utils.broadcastmanager.BroadcastManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscoveryFeedsFragment_MembersInjector implements MembersInjector<DiscoveryFeedsFragment> {
  private final Provider<DiscoveryFeedsPresenter> presenterProvider;

  private final Provider<BroadcastManager> broadcastManagerProvider;

  public DiscoveryFeedsFragment_MembersInjector(Provider<DiscoveryFeedsPresenter> presenterProvider,
      Provider<BroadcastManager> broadcastManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.broadcastManagerProvider = broadcastManagerProvider;
  }

  public static MembersInjector<DiscoveryFeedsFragment> create(Provider<DiscoveryFeedsPresenter> presenterProvider,
      Provider<BroadcastManager> broadcastManagerProvider) {
    return new DiscoveryFeedsFragment_MembersInjector(presenterProvider, broadcastManagerProvider);
  }

  @Override
  public void injectMembers(DiscoveryFeedsFragment instance) {
    // The presenter is assigned before the broadcast manager, and each provider is read once per
    // injected fragment.
    injectPresenter(instance, presenterProvider.get());
    injectBroadcastManager(instance, broadcastManagerProvider.get());
  }

  public static void injectPresenter(DiscoveryFeedsFragment instance,
      DiscoveryFeedsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectBroadcastManager(DiscoveryFeedsFragment instance,
      BroadcastManager broadcastManager) {
    // Plain field write: the fragment's broadcastManager field must be reachable from this
    // package, and a null argument is stored as given.
    instance.broadcastManager = broadcastManager;
  }
}
