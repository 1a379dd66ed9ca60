/*
 * Builds the presenter for the channel happenings V2 contract from a UseCaseHandler and a
 * GetChannelHappeningsV2 use case, both resolved from providers and passed to
 * ChannelV2HappeningsModule.providePresenter. The constructor only stores the providers. All
 * resolution happens in get(), which repeats it on every call.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.channeldetails_v2.tabs.happenings.ChannelHappeningsV2Contract;
import com.ralnoza.mea.channeldetails_v2.tabs.happenings.domain.GetChannelHappeningsV2;
import com.ralnoza.mea.utils.UseCaseHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChannelV2HappeningsModule_ProvidePresenterFactory implements Factory<ChannelHappeningsV2Contract.Presenter> {
  private final ChannelV2HappeningsModule module;

  private final Provider<UseCaseHandler> handlerProvider;

  private final Provider<GetChannelHappeningsV2> getChannelHappeningsV2Provider;

  public ChannelV2HappeningsModule_ProvidePresenterFactory(ChannelV2HappeningsModule module,
      Provider<UseCaseHandler> handlerProvider,
      Provider<GetChannelHappeningsV2> getChannelHappeningsV2Provider) {
    this.module = module;
    this.handlerProvider = handlerProvider;
    this.getChannelHappeningsV2Provider = getChannelHappeningsV2Provider;
  }

  @Override
  public ChannelHappeningsV2Contract.Presenter get() {
    // The handler is resolved before the use case, and both before the module call. If the first
    // provider throws, the second is never asked.
    return providePresenter(module, handlerProvider.get(), getChannelHappeningsV2Provider.get());
  }

  public static ChannelV2HappeningsModule_ProvidePresenterFactory create(ChannelV2HappeningsModule module,
      Provider<UseCaseHandler> handlerProvider,
      Provider<GetChannelHappeningsV2> getChannelHappeningsV2Provider) {
    return new ChannelV2HappeningsModule_ProvidePresenterFactory(module, handlerProvider,
        getChannelHappeningsV2Provider);
  }

  // Callers that already hold a handler and the use case can build the presenter through this
  // static form without any Provider.
  public static ChannelHappeningsV2Contract.Presenter providePresenter(ChannelV2HappeningsModule instance,
      UseCaseHandler handler, GetChannelHappeningsV2 getChannelHappeningsV2) {
    // A null presenter from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(handler, getChannelHappeningsV2));
  }
}
