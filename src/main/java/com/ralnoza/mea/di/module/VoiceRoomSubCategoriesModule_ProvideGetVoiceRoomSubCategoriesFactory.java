/*
 * Supplies GetVoiceRoomSubCategories: each get() resolves an AppDataSource from the stored
 * provider and passes it to VoiceRoomSubCategoriesModule.provideGetVoiceRoomSubCategories via the
 * static helper, which rejects null. No result is kept, so every call resolves the repository and
 * calls the module again.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.discovery_feed_v2.domains.GetVoiceRoomSubCategories;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VoiceRoomSubCategoriesModule_ProvideGetVoiceRoomSubCategoriesFactory implements Factory<GetVoiceRoomSubCategories> {
  private final VoiceRoomSubCategoriesModule module;

  /**
   * Repository provider; nothing is resolved until get() runs.
   */
  private final Provider<AppDataSource> repoProvider;

  public VoiceRoomSubCategoriesModule_ProvideGetVoiceRoomSubCategoriesFactory(VoiceRoomSubCategoriesModule module, Provider<AppDataSource> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public GetVoiceRoomSubCategories get() {
    // Delegates so get() and direct static callers share one null check.
    return provideGetVoiceRoomSubCategories(module, repoProvider.get());
  }

  public static VoiceRoomSubCategoriesModule_ProvideGetVoiceRoomSubCategoriesFactory create(VoiceRoomSubCategoriesModule module, Provider<AppDataSource> repoProvider) {
    return new VoiceRoomSubCategoriesModule_ProvideGetVoiceRoomSubCategoriesFactory(module, repoProvider);
  }

  public static GetVoiceRoomSubCategories provideGetVoiceRoomSubCategories(VoiceRoomSubCategoriesModule module, AppDataSource repo) {
    // checkNotNullFromProvides turns a null sub-categories use case into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideGetVoiceRoomSubCategories(repo));
  }
}
