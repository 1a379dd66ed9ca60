/*
 * Assembles ChannelsPresenter from three providers: a UseCaseHandler, a GetChannelsList use case
 * and a GetSectionDetailsList use case. create or the constructor stores the providers unresolved.
 * Each get call resolves all three and passes them to newInstance, which hands them to the
 * presenter's constructor in that same order.
 */
package com.ralnoza.mea.channels;

import com.ralnoza.mea.channels.domain.GetChannelsList;
import com.ralnoza.mea.sectiondetails.domain.GetSectionDetailsList;
import com.ralnoza.mea.utils.UseCaseHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelsPresenter_Factory implements Factory<ChannelsPresenter> {
  private final Provider<UseCaseHandler> handlerProvider;

  private final Provider<GetChannelsList> getChannelsListProvider;

  /**
   * Despite its name, this provider supplies the third constructor argument, which newInstance
   * calls getSectiondetailsList.
   */
  private final Provider<GetSectionDetailsList> sectiondetailsProvider;

  public ChannelsPresenter_Factory(Provider<UseCaseHandler> handlerProvider,
      Provider<GetChannelsList> getChannelsListProvider,
      Provider<GetSectionDetailsList> sectiondetailsProvider) {
    this.handlerProvider = handlerProvider;
    this.getChannelsListProvider = getChannelsListProvider;
    this.sectiondetailsProvider = sectiondetailsProvider;
  }

  @Override
  public ChannelsPresenter get() {
    // The three providers are read left to right on every call. If one of them throws, no
    // presenter is built and the providers after it are never asked.
    return newInstance(handlerProvider.get(), getChannelsListProvider.get(), sectiondetailsProvider.get());
  }

  public static ChannelsPresenter_Factory create(Provider<UseCaseHandler> handlerProvider,
      Provider<GetChannelsList> getChannelsListProvider,
      Provider<GetSectionDetailsList> sectiondetailsProvider) {
    return new ChannelsPresenter_Factory(handlerProvider, getChannelsListProvider, sectiondetailsProvider);
  }

  public static ChannelsPresenter newInstance(UseCaseHandler handler,
      GetChannelsList getChannelsList, GetSectionDetailsList getSectiondetailsList) {
    return new ChannelsPresenter(handler, getChannelsList, getSectiondetailsList);
  }
}
