/*
 * Dagger members injector that fills the presenter field of a ChannelDetailsFragment.
 * injectMembers takes one presenter from the provider on each call and hands it to the static
 * injectPresenter, which only assigns the field. create wraps a provider in a new injector.
 */
package com.ralnoza.mea.channeldetails.videos;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChannelDetailsFragment_MembersInjector implements MembersInjector<ChannelDetailsFragment> {
  private final Provider<ChannelDetailsPresenter> presenterProvider;

  public ChannelDetailsFragment_MembersInjector(Provider<ChannelDetailsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChannelDetailsFragment> create(Provider<ChannelDetailsPresenter> presenterProvider) {
    return new ChannelDetailsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChannelDetailsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ChannelDetailsFragment instance,
      ChannelDetailsPresenter presenter) {
    instance.presenter = presenter;
  }
}
