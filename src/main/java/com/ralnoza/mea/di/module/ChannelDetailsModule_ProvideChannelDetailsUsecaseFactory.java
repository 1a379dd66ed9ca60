/*
 * Supplies GetChannelDetailsList by handing the repository from repoProvider to
 * ChannelDetailsModule.provideChannelDetailsUsecase. The factory keeps the module and the provider
 * and repeats the lookup and the module call on each get().
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.channeldetails.videos.domain.GetChannelDetailsList;
import com.ralnoza.mea.data.AppDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChannelDetailsModule_ProvideChannelDetailsUsecaseFactory implements Factory<GetChannelDetailsList> {
  private final ChannelDetailsModule module;

  private final Provider<AppDataSource> repoProvider;

  public ChannelDetailsModule_ProvideChannelDetailsUsecaseFactory(ChannelDetailsModule module,
      Provider<AppDataSource> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public GetChannelDetailsList get() {
    // The repository is resolved first, so if repoProvider throws, the module method is never
    // reached.
    return provideChannelDetailsUsecase(module, repoProvider.get());
  }

  public static ChannelDetailsModule_ProvideChannelDetailsUsecaseFactory create(ChannelDetailsModule module,
      Provider<AppDataSource> repoProvider) {
    return new ChannelDetailsModule_ProvideChannelDetailsUsecaseFactory(module, repoProvider);
  }

  // The static form lets other code build the use case from a repository it already holds, without
  // going through a Provider.
  public static GetChannelDetailsList provideChannelDetailsUsecase(ChannelDetailsModule instance,
      AppDataSource repo) {
    // A null use case from the module is rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideChannelDetailsUsecase(repo));
  }
}
