/*
 * Builds the presenter for a channel's other-media tab by handing a use-case handler, an app-state
 * use case and an other-media use case to ChannelV2OtherMediaModule.providePresenter. get() pulls
 * one instance from each provider and routes them through the static providePresenter, where a
 * null result is rejected. The factory keeps no instance between calls, so every get() runs the
 * module method again.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.channeldetails_v2.tabs.other_media.ChannelOtherMediaV2Contract;
import com.ralnoza.mea.channeldetails_v2.tabs.other_media.domain.GetChannelOtherMediaV2;
import com.ralnoza.mea.selectlanguage.domain.GetAppState;
import com.ralnoza.mea.utils.UseCaseHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChannelV2OtherMediaModule_ProvidePresenterFactory implements Factory<ChannelOtherMediaV2Contract.Presenter> {
  // Module whose providePresenter does the real construction; the same module object serves every
  // get() call.
  private final ChannelV2OtherMediaModule module;

  private final Provider<UseCaseHandler> handlerProvider;

  private final Provider<GetAppState> getAppStateProvider;

  private final Provider<GetChannelOtherMediaV2> getChannelOtherMediaV2Provider;

  public ChannelV2OtherMediaModule_ProvidePresenterFactory(ChannelV2OtherMediaModule module,
      Provider<UseCaseHandler> handlerProvider, Provider<GetAppState> getAppStateProvider,
      Provider<GetChannelOtherMediaV2> getChannelOtherMediaV2Provider) {
    this.module = module;
    this.handlerProvider = handlerProvider;
    this.getAppStateProvider = getAppStateProvider;
    this.getChannelOtherMediaV2Provider = getChannelOtherMediaV2Provider;
  }

  @Override
  public ChannelOtherMediaV2Contract.Presenter get() {
    // Java evaluates arguments left to right, so the handler is resolved before the app-state and
    // other-media use cases.
    return providePresenter(module, handlerProvider.get(), getAppStateProvider.get(),
        getChannelOtherMediaV2Provider.get());
  }

  public static ChannelV2OtherMediaModule_ProvidePresenterFactory create(ChannelV2OtherMediaModule module,
      Provider<UseCaseHandler> handlerProvider, Provider<GetAppState> getAppStateProvider,
      Provider<GetChannelOtherMediaV2> getChannelOtherMediaV2Provider) {
    return new ChannelV2OtherMediaModule_ProvidePresenterFactory(module, handlerProvider,
        getAppStateProvider, getChannelOtherMediaV2Provider);
  }

  public static ChannelOtherMediaV2Contract.Presenter providePresenter(ChannelV2OtherMediaModule instance,
      UseCaseHandler handler, GetAppState getAppState,
      GetChannelOtherMediaV2 getChannelOtherMediaV2) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so this
    // path never yields a null presenter.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(handler, getAppState, getChannelOtherMediaV2));
  }
}
