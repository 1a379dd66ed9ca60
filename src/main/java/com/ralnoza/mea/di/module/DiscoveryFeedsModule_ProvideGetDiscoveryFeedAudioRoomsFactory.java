/*
 * Supplies a GetDiscoveryFeedAudioRoomSection by giving the AppDataSource from repoProvider to
 * DiscoveryFeedsModule.provideGetDiscoveryFeedAudioRooms. get() and the static method reach the
 * same module call, and a null result is rejected.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.discovery_feed_v2.domains.GetDiscoveryFeedAudioRoomSection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DiscoveryFeedsModule_ProvideGetDiscoveryFeedAudioRoomsFactory implements Factory<GetDiscoveryFeedAudioRoomSection> {
  private final DiscoveryFeedsModule module;

  // Looked up only inside get(), never at construction.
  private final Provider<AppDataSource> repoProvider;

  public DiscoveryFeedsModule_ProvideGetDiscoveryFeedAudioRoomsFactory(DiscoveryFeedsModule module,
      Provider<AppDataSource> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public GetDiscoveryFeedAudioRoomSection get() {
    // The method name says AudioRooms while the type is GetDiscoveryFeedAudioRoomSection; both
    // refer to this one binding.
    return provideGetDiscoveryFeedAudioRooms(module, repoProvider.get());
  }

  public static DiscoveryFeedsModule_ProvideGetDiscoveryFeedAudioRoomsFactory create(DiscoveryFeedsModule module,
      Provider<AppDataSource> repoProvider) {
    return new DiscoveryFeedsModule_ProvideGetDiscoveryFeedAudioRoomsFactory(module, repoProvider);
  }

  public static GetDiscoveryFeedAudioRoomSection provideGetDiscoveryFeedAudioRooms(DiscoveryFeedsModule instance,
      AppDataSource repo) {
    // Throws a NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideGetDiscoveryFeedAudioRooms(repo));
  }
}
