/*
 * Supplies the use case that loads discovery feed sections, passing the AppDataSource from
 * repoProvider to DiscoveryFeedsModule.provideGetDiscoveryFeedsSectionsV2. get() resolves the
 * repository on every call, and the static method throws if the module yields null.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.discovery_feed_v2.domains.GetDiscoveryFeedsSectionsV2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DiscoveryFeedsModule_ProvideGetDiscoveryFeedsSectionsV2Factory implements Factory<GetDiscoveryFeedsSectionsV2> {
  private final DiscoveryFeedsModule module;

  // Queried inside get(), so constructing the factory touches no repository.
  private final Provider<AppDataSource> repoProvider;

  public DiscoveryFeedsModule_ProvideGetDiscoveryFeedsSectionsV2Factory(DiscoveryFeedsModule module,
      Provider<AppDataSource> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public GetDiscoveryFeedsSectionsV2 get() {
    // Nothing is cached; callers that need one shared instance must keep it themselves.
    return provideGetDiscoveryFeedsSectionsV2(module, repoProvider.get());
  }

  public static DiscoveryFeedsModule_ProvideGetDiscoveryFeedsSectionsV2Factory create(DiscoveryFeedsModule module,
      Provider<AppDataSource> repoProvider) {
    return new DiscoveryFeedsModule_ProvideGetDiscoveryFeedsSectionsV2Factory(module, repoProvider);
  }

  public static GetDiscoveryFeedsSectionsV2 provideGetDiscoveryFeedsSectionsV2(DiscoveryFeedsModule instance,
      AppDataSource repo) {
    // A null module result becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideGetDiscoveryFeedsSectionsV2(repo));
  }
}
