/*
 * Sets the presenter of a ChannelDetailsSubChannelsFragment. The constructor keeps the provider,
 * and injectMembers reads it and hands the result to the static injectPresenter, which writes the
 * field directly and can also be called alone.
 */
package com.ralnoza.mea.channeldetails.subchannels;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChannelDetailsSubChannelsFragment_MembersInjector implements MembersInjector<ChannelDetailsSubChannelsFragment> {
  private final Provider<ChannelDetailsSubChannelsPresenter> presenterProvider;

  public ChannelDetailsSubChannelsFragment_MembersInjector(Provider<ChannelDetailsSubChannelsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChannelDetailsSubChannelsFragment> create(Provider<ChannelDetailsSubChannelsPresenter> presenterProvider) {
    return new ChannelDetailsSubChannelsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChannelDetailsSubChannelsFragment instance) {
    // A presenter is requested on each injection, so what a fragment gets depends on what the
    // provider returns at that moment.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ChannelDetailsSubChannelsFragment instance,
      ChannelDetailsSubChannelsPresenter presenter) {
    instance.presenter = presenter;
  }
}
