/*
 * Dagger members injector for ChannelV2HappeningsTabFragment. The provider and field are typed as
 * the ChannelHappeningsV2Contract.Presenter interface, so the object graph's binding picks the
 * concrete presenter. injectMembers gets one from the provider, and injectPresenter assigns it to
 * the fragment's presenter field.
 */
package com.ralnoza.mea.channeldetails_v2.tabs.happenings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChannelV2HappeningsTabFragment_MembersInjector implements MembersInjector<ChannelV2HappeningsTabFragment> {
  private final Provider<ChannelHappeningsV2Contract.Presenter> presenterProvider;

  public ChannelV2HappeningsTabFragment_MembersInjector(Provider<ChannelHappeningsV2Contract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChannelV2HappeningsTabFragment> create(Provider<ChannelHappeningsV2Contract.Presenter> presenterProvider) {
    return new ChannelV2HappeningsTabFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChannelV2HappeningsTabFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ChannelV2HappeningsTabFragment instance,
      ChannelHappeningsV2Contract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
