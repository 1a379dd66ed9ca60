/*
 * Supplies GetVoiceRoomChannelItems for the channel search dialog: each get() takes an
 * AppDataSource from the stored provider and passes it to
 * VoiceRoomChannelSearchDialogModule.provideGetVoiceChannelSearchItems, which must not return
 * null. The factory caches nothing, so each call builds through the module anew.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.discovery_feed_v2.domains.GetVoiceRoomChannelItems;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VoiceRoomChannelSearchDialogModule_ProvideGetVoiceChannelSearchItemsFactory implements Factory<GetVoiceRoomChannelItems> {
  private final VoiceRoomChannelSearchDialogModule module;

  /**
   * Repository provider, queried at every get() rather than stored as a value.
   */
  private final Provider<AppDataSource> repoProvider;

  public VoiceRoomChannelSearchDialogModule_ProvideGetVoiceChannelSearchItemsFactory(VoiceRoomChannelSearchDialogModule module, Provider<AppDataSource> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public GetVoiceRoomChannelItems get() {
    // The repository is resolved first; only then is the module method called.
    return provideGetVoiceChannelSearchItems(module, repoProvider.get());
  }

  public static VoiceRoomChannelSearchDialogModule_ProvideGetVoiceChannelSearchItemsFactory create(VoiceRoomChannelSearchDialogModule module, Provider<AppDataSource> repoProvider) {
    return new VoiceRoomChannelSearchDialogModule_ProvideGetVoiceChannelSearchItemsFactory(module, repoProvider);
  }

  public static GetVoiceRoomChannelItems provideGetVoiceChannelSearchItems(VoiceRoomChannelSearchDialogModule module, AppDataSource repo) {
    // Static so callers holding a module and repository can skip the factory; a null result throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideGetVoiceChannelSearchItems(repo));
  }
}
