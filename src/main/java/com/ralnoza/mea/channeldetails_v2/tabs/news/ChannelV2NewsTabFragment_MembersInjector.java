/*
 * Fills the presenter field of a ChannelV2NewsTabFragment that already exists. injectMembers takes
 * one presenter from the stored provider and writes it through injectPresenter. Other code can
 * call injectPresenter with a presenter it already has.
 */
package com.ralnoza.mea.channeldetails_v2.tabs.news;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChannelV2NewsTabFragment_MembersInjector implements MembersInjector<ChannelV2NewsTabFragment> {
  private final Provider<ChannelNewsV2Presenter> presenterProvider;

  public ChannelV2NewsTabFragment_MembersInjector(
      Provider<ChannelNewsV2Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChannelV2NewsTabFragment> create(
      Provider<ChannelNewsV2Presenter> presenterProvider) {
    return new ChannelV2NewsTabFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChannelV2NewsTabFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ChannelV2NewsTabFragment instance,
      ChannelNewsV2Presenter presenter) {
    // This is a direct field write, so the fragment's field cannot be private. Any earlier value
    // is overwritten.
    instance.presenter = presenter;
  }
}
