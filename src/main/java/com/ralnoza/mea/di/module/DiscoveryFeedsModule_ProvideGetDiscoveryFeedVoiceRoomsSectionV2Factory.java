/*
 * Supplies the voice-rooms section use case for the discovery feed by handing the AppDataSource
 * from repoProvider to DiscoveryFeedsModule.provideGetDiscoveryFeedVoiceRoomsSectionV2. get()
 * resolves the repository per call and routes through the static method, which rejects a null
 * result.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.discovery_feed_v2.domains.GetDiscoveryFeedVoiceRoomsSectionV2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DiscoveryFeedsModule_ProvideGetDiscoveryFeedVoiceRoomsSectionV2Factory implements Factory<GetDiscoveryFeedVoiceRoomsSectionV2> {
  private final DiscoveryFeedsModule module;

  // Resolved lazily inside get(), not at construction.
  private final Provider<AppDataSource> repoProvider;

  public DiscoveryFeedsModule_ProvideGetDiscoveryFeedVoiceRoomsSectionV2Factory(DiscoveryFeedsModule module,
      Provider<AppDataSource> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public GetDiscoveryFeedVoiceRoomsSectionV2 get() {
    // Each call runs the module method again, so two calls may return different use-case objects.
    return provideGetDiscoveryFeedVoiceRoomsSectionV2(module, repoProvider.get());
  }

  public static DiscoveryFeedsModule_ProvideGetDiscoveryFeedVoiceRoomsSectionV2Factory create(DiscoveryFeedsModule module,
      Provider<AppDataSource> repoProvider) {
    return new DiscoveryFeedsModule_ProvideGetDiscoveryFeedVoiceRoomsSectionV2Factory(module,
        repoProvider);
  }

  public static GetDiscoveryFeedVoiceRoomsSectionV2 provideGetDiscoveryFeedVoiceRoomsSectionV2(DiscoveryFeedsModule instance,
      AppDataSource repo) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideGetDiscoveryFeedVoiceRoomsSectionV2(repo));
  }
}
