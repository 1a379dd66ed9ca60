/*
 * Creates the GetChannelDetailsListSubChannels use case by passing the AppDataSource from
 * repoProvider into ChannelDetailsSubChannelsModule.provideChannelDetailsSubChannelsUsecase. Each
 * get() repeats both steps, and nothing is cached here.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.channeldetails.subchannels.domain.GetChannelDetailsListSubChannels;
import com.ralnoza.mea.data.AppDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChannelDetailsSubChannelsModule_ProvideChannelDetailsSubChannelsUsecaseFactory implements Factory<GetChannelDetailsListSubChannels> {
  private final ChannelDetailsSubChannelsModule module;

  private final Provider<AppDataSource> repoProvider;

  public ChannelDetailsSubChannelsModule_ProvideChannelDetailsSubChannelsUsecaseFactory(ChannelDetailsSubChannelsModule module,
      Provider<AppDataSource> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public GetChannelDetailsListSubChannels get() {
    // The repository is resolved before the module call, so an error in repoProvider ends get()
    // with no use case built.
    return provideChannelDetailsSubChannelsUsecase(module, repoProvider.get());
  }

  public static ChannelDetailsSubChannelsModule_ProvideChannelDetailsSubChannelsUsecaseFactory create(ChannelDetailsSubChannelsModule module,
      Provider<AppDataSource> repoProvider) {
    return new ChannelDetailsSubChannelsModule_ProvideChannelDetailsSubChannelsUsecaseFactory(module,
        repoProvider);
  }

  // The static form builds the use case from a repository already in hand, without going through a
  // Provider.
  public static GetChannelDetailsListSubChannels provideChannelDetailsSubChannelsUsecase(ChannelDetailsSubChannelsModule instance,
      AppDataSource repo) {
    // A null from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideChannelDetailsSubChannelsUsecase(repo));
  }
}
