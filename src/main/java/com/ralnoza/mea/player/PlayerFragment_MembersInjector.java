/*
 * Fills a PlayerFragment's broadcast manager and presenter fields from two Providers held by this
 * injector. create builds the injector, and injectMembers asks each provider once per call and
 * hands the results to the two static setters, which write the fields directly and can also be
 * used alone.
 */
package com.ralnoza.mea.player;

import com.ralnoza.mea.utils.broadcastmanager.BroadcastManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayerFragment_MembersInjector implements MembersInjector<PlayerFragment> {
  private final Provider<BroadcastManager> broadcastManagerProvider;

  private final Provider<PlayerContract.Presenter> playerPresenterProvider;

  public PlayerFragment_MembersInjector(
      Provider<BroadcastManager> broadcastManagerProvider,
      Provider<PlayerContract.Presenter> playerPresenterProvider) {
    this.broadcastManagerProvider = broadcastManagerProvider;
    this.playerPresenterProvider = playerPresenterProvider;
  }

  public static MembersInjector<PlayerFragment> create(
      Provider<BroadcastManager> broadcastManagerProvider,
      Provider<PlayerContract.Presenter> playerPresenterProvider) {
    return new PlayerFragment_MembersInjector(broadcastManagerProvider, playerPresenterProvider);
  }

  @Override
  public void injectMembers(PlayerFragment instance) {
    // The broadcast manager is set before the presenter, and both come from fresh get calls, so
    // whether the same objects are reused across injections depends on the providers.
    injectBroadcastManager(instance, broadcastManagerProvider.get());
    injectPlayerPresenter(instance, playerPresenterProvider.get());
  }

  public static void injectBroadcastManager(
      PlayerFragment instance, BroadcastManager broadcastManager) {
    instance.broadcastManager = broadcastManager;
  }

  public static void injectPlayerPresenter(
      PlayerFragment instance, PlayerContract.Presenter playerPresenter) {
    instance.playerPresenter = playerPresenter;
  }
}
