/*
 * Fills the presenter field of a PlayerActivity from a Provider: create wraps the provider, and
 * each injectMembers call takes one presenter from it and passes it to the static setter, which
 * can also be called on its own with a presenter already in hand.
 */
package com.ralnoza.mea.player;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayerActivity_MembersInjector implements MembersInjector<PlayerActivity> {
  private final Provider<PlayerMainContract.Presenter> playerPresenterProvider;

  public PlayerActivity_MembersInjector(
      Provider<PlayerMainContract.Presenter> playerPresenterProvider) {
    this.playerPresenterProvider = playerPresenterProvider;
  }

  public static MembersInjector<PlayerActivity> create(
      Provider<PlayerMainContract.Presenter> playerPresenterProvider) {
    return new PlayerActivity_MembersInjector(playerPresenterProvider);
  }

  @Override
  public void injectMembers(PlayerActivity instance) {
    injectPlayerPresenter(instance, playerPresenterProvider.get());
  }

  public static void injectPlayerPresenter(PlayerActivity instance,
      PlayerMainContract.Presenter playerPresenter) {
    instance.playerPresenter = playerPresenter;
  }
}
