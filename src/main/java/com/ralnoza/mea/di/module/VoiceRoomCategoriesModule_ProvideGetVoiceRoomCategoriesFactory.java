/*
 * Supplies GetVoiceRoomCategories: each get() resolves an AppDataSource from the stored provider
 * and passes it with the module to provideGetVoiceRoomCategories, which must return non-null. No
 * result is kept, so every call goes through the module again.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.discovery_feed_v2.domains.GetVoiceRoomCategories;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VoiceRoomCategoriesModule_ProvideGetVoiceRoomCategoriesFactory implements Factory<GetVoiceRoomCategories> {
  private final VoiceRoomCategoriesModule module;

  /**
   * Repository provider, asked once per get() and never in the constructor.
   */
  private final Provider<AppDataSource> repoProvider;

  public VoiceRoomCategoriesModule_ProvideGetVoiceRoomCategoriesFactory(VoiceRoomCategoriesModule module, Provider<AppDataSource> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public GetVoiceRoomCategories get() {
    // Delegates to the static helper so get() and direct callers share the same null check.
    return provideGetVoiceRoomCategories(module, repoProvider.get());
  }

  public static VoiceRoomCategoriesModule_ProvideGetVoiceRoomCategoriesFactory create(VoiceRoomCategoriesModule module, Provider<AppDataSource> repoProvider) {
    return new VoiceRoomCategoriesModule_ProvideGetVoiceRoomCategoriesFactory(module, repoProvider);
  }

  public static GetVoiceRoomCategories provideGetVoiceRoomCategories(VoiceRoomCategoriesModule module, AppDataSource repo) {
    // A null from provideGetVoiceRoomCategories is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideGetVoiceRoomCategories(repo));
  }
}
