/*
 * Supplies the celebrity voice-notes section use case for the discovery feed, passing the
 * AppDataSource from repoProvider to
 * DiscoveryFeedsModule.provideGetDiscoveryFeedCelebrityVoiceNotesSectionV2. Each get() resolves
 * the repository and calls the module again; the static method throws if the module yields null.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.discovery_feed_v2.domains.GetDiscoveryFeedCelebrityVoiceNotesSectionV2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DiscoveryFeedsModule_ProvideGetDiscoveryFeedCelebrityVoiceNotesSectionV2Factory implements Factory<GetDiscoveryFeedCelebrityVoiceNotesSectionV2> {
  private final DiscoveryFeedsModule module;

  // Kept as a provider, so the repository is resolved at each get() rather than once.
  private final Provider<AppDataSource> repoProvider;

  public DiscoveryFeedsModule_ProvideGetDiscoveryFeedCelebrityVoiceNotesSectionV2Factory(DiscoveryFeedsModule module,
      Provider<AppDataSource> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public GetDiscoveryFeedCelebrityVoiceNotesSectionV2 get() {
    // Every call yields whatever the module returns on that call; nothing is stored.
    return provideGetDiscoveryFeedCelebrityVoiceNotesSectionV2(module, repoProvider.get());
  }

  public static DiscoveryFeedsModule_ProvideGetDiscoveryFeedCelebrityVoiceNotesSectionV2Factory create(DiscoveryFeedsModule module,
      Provider<AppDataSource> repoProvider) {
    return new DiscoveryFeedsModule_ProvideGetDiscoveryFeedCelebrityVoiceNotesSectionV2Factory(module,
        repoProvider);
  }

  public static GetDiscoveryFeedCelebrityVoiceNotesSectionV2 provideGetDiscoveryFeedCelebrityVoiceNotesSectionV2(DiscoveryFeedsModule instance,
      AppDataSource repo) {
    // checkNotNullFromProvides throws a NullPointerException for a null module result.
    return Preconditions.checkNotNullFromProvides(instance.provideGetDiscoveryFeedCelebrityVoiceNotesSectionV2(repo));
  }
}
