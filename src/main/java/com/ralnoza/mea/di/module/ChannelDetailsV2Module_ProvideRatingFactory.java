/*
 * Supplies the ChangeFollowingState use case by calling ChannelDetailsV2Module.provideRating with
 * the AppDataSource that repoProvider resolves on each get().
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.channeldetails_v2.domain.ChangeFollowingState;
import com.ralnoza.mea.data.AppDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChannelDetailsV2Module_ProvideRatingFactory implements Factory<ChangeFollowingState> {
  private final ChannelDetailsV2Module module;

  private final Provider<AppDataSource> repoProvider;

  public ChannelDetailsV2Module_ProvideRatingFactory(ChannelDetailsV2Module module,
      Provider<AppDataSource> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public ChangeFollowingState get() {
    // Every call resolves the repository and invokes the module again, so this factory keeps no
    // ChangeFollowingState of its own.
    return provideRating(module, repoProvider.get());
  }

  public static ChannelDetailsV2Module_ProvideRatingFactory create(ChannelDetailsV2Module module,
      Provider<AppDataSource> repoProvider) {
    return new ChannelDetailsV2Module_ProvideRatingFactory(module, repoProvider);
  }

  public static ChangeFollowingState provideRating(ChannelDetailsV2Module instance,
      AppDataSource repo) {
    // A null from provideRating becomes NullPointerException rather than a null binding.
    return Preconditions.checkNotNullFromProvides(instance.provideRating(repo));
  }
}
