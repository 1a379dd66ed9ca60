/*
 * Dagger members injector for ChannelV2InfoTabFragment. injectMembers fetches a
 * ChannelV2InfoTabPresenter from the provider held since construction and stores it in the
 * fragment's presenter field through the static injectPresenter. create is a factory that wraps a
 * provider in a new injector.
 */
package com.ralnoza.mea.channeldetails_v2.tabs.info;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChannelV2InfoTabFragment_MembersInjector implements MembersInjector<ChannelV2InfoTabFragment> {
  private final Provider<ChannelV2InfoTabPresenter> presenterProvider;

  public ChannelV2InfoTabFragment_MembersInjector(Provider<ChannelV2InfoTabPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChannelV2InfoTabFragment> create(Provider<ChannelV2InfoTabPresenter> presenterProvider) {
    return new ChannelV2InfoTabFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChannelV2InfoTabFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ChannelV2InfoTabFragment instance,
      ChannelV2InfoTabPresenter presenter) {
    instance.presenter = presenter;
  }
}
