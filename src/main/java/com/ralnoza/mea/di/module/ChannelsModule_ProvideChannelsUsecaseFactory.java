/*
 * Lets callers obtain the channel-list use case either through a factory object, whose get()
 * resolves the repository again on every call, or through the static provideChannelsUsecase when a
 * repository is already in hand. Both paths end in the same null check on the module's result.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.channels.domain.GetChannelsList;
import com.ralnoza.mea.data.AppDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies GetChannelsList by calling ChannelsModule.provideChannelsUsecase with what its providers give.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChannelsModule_ProvideChannelsUsecaseFactory implements Factory<GetChannelsList> {
  private final ChannelsModule module;

  // Queried inside get(), not in the constructor.
  private final Provider<AppDataSource> repoProvider;

  public ChannelsModule_ProvideChannelsUsecaseFactory(ChannelsModule module,
      Provider<AppDataSource> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public GetChannelsList get() {
    // Each call rebuilds through the module; nothing is memoised.
    return provideChannelsUsecase(module, repoProvider.get());
  }

  public static ChannelsModule_ProvideChannelsUsecaseFactory create(ChannelsModule module,
      Provider<AppDataSource> repoProvider) {
    return new ChannelsModule_ProvideChannelsUsecaseFactory(module, repoProvider);
  }

  public static GetChannelsList provideChannelsUsecase(ChannelsModule instance,
      AppDataSource repo) {
    // checkNotNullFromProvides throws a NullPointerException if provideChannelsUsecase returns
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideChannelsUsecase(repo));
  }
}
