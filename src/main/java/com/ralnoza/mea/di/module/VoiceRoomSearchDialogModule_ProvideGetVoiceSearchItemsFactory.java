/*
 * Supplies GetVoiceRoomSearchItems for the voice room search dialog: each get() takes an
 * AppDataSource from the stored provider and passes it to
 * VoiceRoomSearchDialogModule.provideGetVoiceSearchItems, which must not return null. Nothing is
 * cached between calls.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.discovery_feed_v2.domains.GetVoiceRoomSearchItems;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VoiceRoomSearchDialogModule_ProvideGetVoiceSearchItemsFactory implements Factory<GetVoiceRoomSearchItems> {
  private final VoiceRoomSearchDialogModule module;

  /**
   * Repository provider, queried once per get().
   */
  private final Provider<AppDataSource> repoProvider;

  public VoiceRoomSearchDialogModule_ProvideGetVoiceSearchItemsFactory(VoiceRoomSearchDialogModule module, Provider<AppDataSource> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public GetVoiceRoomSearchItems get() {
    // Resolves the repository first, then calls the module through the static helper.
    return provideGetVoiceSearchItems(module, repoProvider.get());
  }

  public static VoiceRoomSearchDialogModule_ProvideGetVoiceSearchItemsFactory create(VoiceRoomSearchDialogModule module, Provider<AppDataSource> repoProvider) {
    return new VoiceRoomSearchDialogModule_ProvideGetVoiceSearchItemsFactory(module, repoProvider);
  }

  public static GetVoiceRoomSearchItems provideGetVoiceSearchItems(VoiceRoomSearchDialogModule module, AppDataSource repo) {
    // Static so callers with a module and repository can skip the factory; a null result throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideGetVoiceSearchItems(repo));
  }
}
