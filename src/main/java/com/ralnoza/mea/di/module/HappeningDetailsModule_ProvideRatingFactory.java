/*
 * Supplies a SetRating to Dagger by passing the AppDataSource from repoProvider to
 * HappeningDetailsModule.provideRating. A component can build the factory through create or call
 * the static provideRating directly. get() chains the two steps on every call and keeps no
 * instance, so each call reaches the module again.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.happeningdetails.domain.SetRating;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HappeningDetailsModule_ProvideRatingFactory implements Factory<SetRating> {
  private final HappeningDetailsModule module;

  private final Provider<AppDataSource> repoProvider;

  public HappeningDetailsModule_ProvideRatingFactory(HappeningDetailsModule module,
      Provider<AppDataSource> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public SetRating get() {
    return provideRating(module, repoProvider.get());
  }

  public static HappeningDetailsModule_ProvideRatingFactory create(HappeningDetailsModule module,
      Provider<AppDataSource> repoProvider) {
    return new HappeningDetailsModule_ProvideRatingFactory(module, repoProvider);
  }

  public static SetRating provideRating(HappeningDetailsModule instance, AppDataSource repo) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so no null
    // SetRating reaches a caller.
    return Preconditions.checkNotNullFromProvides(instance.provideRating(repo));
  }
}
