/*
 * Supplies the video-suggestion data use case by giving the AppDataSource from repoProvider to
 * DiscoveryFeedsModule.provideGetVideoSuggestionDataV2. Both get() and the static method end in
 * the same module call, guarded by a null check.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.discovery_feed_v2.domains.GetVideoSuggestionDataV2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DiscoveryFeedsModule_ProvideGetVideoSuggestionDataV2Factory implements Factory<GetVideoSuggestionDataV2> {
  private final DiscoveryFeedsModule module;

  // Resolved per get() call, not once when the factory is built.
  private final Provider<AppDataSource> repoProvider;

  public DiscoveryFeedsModule_ProvideGetVideoSuggestionDataV2Factory(DiscoveryFeedsModule module,
      Provider<AppDataSource> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public GetVideoSuggestionDataV2 get() {
    // Calls the module afresh each time; no instance is held.
    return provideGetVideoSuggestionDataV2(module, repoProvider.get());
  }

  public static DiscoveryFeedsModule_ProvideGetVideoSuggestionDataV2Factory create(DiscoveryFeedsModule module,
      Provider<AppDataSource> repoProvider) {
    return new DiscoveryFeedsModule_ProvideGetVideoSuggestionDataV2Factory(module, repoProvider);
  }

  public static GetVideoSuggestionDataV2 provideGetVideoSuggestionDataV2(DiscoveryFeedsModule instance,
      AppDataSource repo) {
    // Throws a NullPointerException if provideGetVideoSuggestionDataV2 returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideGetVideoSuggestionDataV2(repo));
  }
}
