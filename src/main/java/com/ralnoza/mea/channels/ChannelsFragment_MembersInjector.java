/*
 * Fills the presenter field of a ChannelsFragment. injectMembers resolves a ChannelsPresenter from
 * the stored provider and assigns it through injectPresenter.
 */
package com.ralnoza.mea.channels;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChannelsFragment_MembersInjector implements MembersInjector<ChannelsFragment> {
  private final Provider<ChannelsPresenter> presenterProvider;

  public ChannelsFragment_MembersInjector(Provider<ChannelsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChannelsFragment> create(
      Provider<ChannelsPresenter> presenterProvider) {
    return new ChannelsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChannelsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ChannelsFragment instance, ChannelsPresenter presenter) {
    // The assignment goes straight to the field, so ChannelsFragment.presenter must stay visible
    // to this package. The fragment holds a presenter only after injectMembers or this method has
    // run.
    instance.presenter = presenter;
  }
}
