/*
 * Dagger members injector for ChannelDetailsFragmentV2. injectMembers asks the provider for a
 * ChannelDetailsV2Presenter and assigns it to the fragment's presenter field through the static
 * injectPresenter. injectPresenter can also be called directly when a presenter is already at
 * hand.
 */
package com.ralnoza.mea.channeldetails_v2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChannelDetailsFragmentV2_MembersInjector implements MembersInjector<ChannelDetailsFragmentV2> {
  private final Provider<ChannelDetailsV2Presenter> presenterProvider;

  public ChannelDetailsFragmentV2_MembersInjector(Provider<ChannelDetailsV2Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChannelDetailsFragmentV2> create(Provider<ChannelDetailsV2Presenter> presenterProvider) {
    return new ChannelDetailsFragmentV2_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChannelDetailsFragmentV2 instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ChannelDetailsFragmentV2 instance,
      ChannelDetailsV2Presenter presenter) {
    instance.presenter = presenter;
  }
}
