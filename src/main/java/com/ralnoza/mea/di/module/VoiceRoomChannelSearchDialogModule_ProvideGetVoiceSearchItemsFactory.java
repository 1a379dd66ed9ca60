/*
 * Supplies GetVoiceRoomCelebritySearchItems: each get() draws an AppDataSource from the stored
 * provider and passes it to VoiceRoomChannelSearchDialogModule.provideGetVoiceSearchItems,
 * rejecting a null result. The same module type also backs the channel items factory, but this
 * factory keeps its own module reference and caches nothing.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.discovery_feed_v2.domains.GetVoiceRoomCelebritySearchItems;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VoiceRoomChannelSearchDialogModule_ProvideGetVoiceSearchItemsFactory implements Factory<GetVoiceRoomCelebritySearchItems> {
  private final VoiceRoomChannelSearchDialogModule module;

  /**
   * Repository provider, asked on every get().
   */
  private final Provider<AppDataSource> repoProvider;

  public VoiceRoomChannelSearchDialogModule_ProvideGetVoiceSearchItemsFactory(VoiceRoomChannelSearchDialogModule module, Provider<AppDataSource> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public GetVoiceRoomCelebritySearchItems get() {
    // Resolves the repository at call time and forwards it through the static helper.
    return provideGetVoiceSearchItems(module, repoProvider.get());
  }

  public static VoiceRoomChannelSearchDialogModule_ProvideGetVoiceSearchItemsFactory create(VoiceRoomChannelSearchDialogModule module, Provider<AppDataSource> repoProvider) {
    return new VoiceRoomChannelSearchDialogModule_ProvideGetVoiceSearchItemsFactory(module, repoProvider);
  }

  public static GetVoiceRoomCelebritySearchItems provideGetVoiceSearchItems(VoiceRoomChannelSearchDialogModule module, AppDataSource repo) {
    // A null from the module method raises NullPointerException rather than reaching the caller.
    return Preconditions.checkNotNullFromProvides(module.provideGetVoiceSearchItems(repo));
  }
}
