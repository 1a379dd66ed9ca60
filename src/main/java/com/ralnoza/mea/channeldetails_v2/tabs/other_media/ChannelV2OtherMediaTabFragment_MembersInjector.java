/*
 * Sets the presenter on a ChannelV2OtherMediaTabFragment that already exists. injectMembers gets
 * one value from the stored provider and assigns it through injectPresenter. Other code can call
 * injectPresenter directly with any presenter.
 */
package com.ralnoza.mea.channeldetails_v2.tabs.other_media;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChannelV2OtherMediaTabFragment_MembersInjector implements MembersInjector<ChannelV2OtherMediaTabFragment> {
  /**
   * The type is the contract's Presenter interface, not a concrete class, so the fragment gets
   * whatever implementation the graph binds to that interface.
   */
  private final Provider<com.ralnoza.mea.channeldetails_v2.tabs.other_media.ChannelOtherMediaV2Contract.Presenter> presenterProvider;

  public ChannelV2OtherMediaTabFragment_MembersInjector(
      Provider<com.ralnoza.mea.channeldetails_v2.tabs.other_media.ChannelOtherMediaV2Contract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChannelV2OtherMediaTabFragment> create(
      Provider<com.ralnoza.mea.channeldetails_v2.tabs.other_media.ChannelOtherMediaV2Contract.Presenter> presenterProvider) {
    return new ChannelV2OtherMediaTabFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChannelV2OtherMediaTabFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ChannelV2OtherMediaTabFragment instance,
      com.ralnoza.mea.channeldetails_v2.tabs.other_media.ChannelOtherMediaV2Contract.Presenter presenter) {
    // A plain field assignment, so the field must be visible in this package. Repeated injection
    // replaces the earlier presenter.
    instance.presenter = presenter;
  }
}
