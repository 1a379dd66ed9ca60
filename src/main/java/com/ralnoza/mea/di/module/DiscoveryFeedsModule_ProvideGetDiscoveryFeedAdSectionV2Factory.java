/*
 * Supplies the ad-section use case of the discovery feed by passing the AppDataSource from
 * repoProvider to DiscoveryFeedsModule.provideGetDiscoveryFeedAdSectionV2. get() resolves the
 * repository per call, and the static method throws if the module returns null.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.discovery_feed_v2.domains.GetDiscoveryFeedAdSectionV2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DiscoveryFeedsModule_ProvideGetDiscoveryFeedAdSectionV2Factory implements Factory<GetDiscoveryFeedAdSectionV2> {
  private final DiscoveryFeedsModule module;

  // Resolved on each get(), so the factory itself holds no repository.
  private final Provider<AppDataSource> repoProvider;

  public DiscoveryFeedsModule_ProvideGetDiscoveryFeedAdSectionV2Factory(DiscoveryFeedsModule module,
      Provider<AppDataSource> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public GetDiscoveryFeedAdSectionV2 get() {
    // No memoisation: repeated calls invoke the module method each time.
    return provideGetDiscoveryFeedAdSectionV2(module, repoProvider.get());
  }

  public static DiscoveryFeedsModule_ProvideGetDiscoveryFeedAdSectionV2Factory create(DiscoveryFeedsModule module,
      Provider<AppDataSource> repoProvider) {
    return new DiscoveryFeedsModule_ProvideGetDiscoveryFeedAdSectionV2Factory(module, repoProvider);
  }

  public static GetDiscoveryFeedAdSectionV2 provideGetDiscoveryFeedAdSectionV2(DiscoveryFeedsModule instance,
      AppDataSource repo) {
    // A null from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideGetDiscoveryFeedAdSectionV2(repo));
  }
}
