package com.ralnoza.mea.di.module;

import com.ralnoza.mea.challenges.domains.PostDailyCheckIn;
import com.ralnoza.mea.data.AppDataSource;

import dagger.internal.Preconditions;

/**
 * Supplies a new PostDailyCheckIn use case, built on the app repository.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DailyCheckInModule_ProvidePostDailyCheckInFactory {
  public static PostDailyCheckIn providePostDailyCheckIn(DailyCheckInModule instance, AppDataSource repo) {
    return Preconditions.checkNotNullFromProvides(instance.providePostDailyCheckIn(repo));
  }
}
