/*
 * Dagger members injector that sets the presenter field of a ChannelV2CelebrityStatsTabFragment.
 * Each injectMembers call takes a presenter from the provider and passes it to injectPresenter,
 * which is a plain field assignment. The presenter type is ChannelCelebrityStatsV2Presenter from
 * the tabs.news package.
 */
package com.ralnoza.mea.channeldetails_v2.tabs.celebrity_stats;

import com.ralnoza.mea.channeldetails_v2.tabs.news.ChannelCelebrityStatsV2Presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChannelV2CelebrityStatsTabFragment_MembersInjector implements MembersInjector<ChannelV2CelebrityStatsTabFragment> {
  private final Provider<ChannelCelebrityStatsV2Presenter> presenterProvider;

  public ChannelV2CelebrityStatsTabFragment_MembersInjector(Provider<ChannelCelebrityStatsV2Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChannelV2CelebrityStatsTabFragment> create(Provider<ChannelCelebrityStatsV2Presenter> presenterProvider) {
    return new ChannelV2CelebrityStatsTabFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChannelV2CelebrityStatsTabFragment instance) {
    // A new get() runs on each injection, so whether fragments share one presenter depends on the
    // scope of its binding.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ChannelV2CelebrityStatsTabFragment instance,
      ChannelCelebrityStatsV2Presenter presenter) {
    instance.presenter = presenter;
  }
}
