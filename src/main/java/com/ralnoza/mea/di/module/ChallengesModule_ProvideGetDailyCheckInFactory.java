/*
 * Holds only a static method, with no Factory instance or providers, so whatever calls it must
 * already have the module and the repository in hand.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.challenges.domains.GetChallengesStatus;
import com.ralnoza.mea.data.AppDataSource;

import dagger.internal.Preconditions;

/**
 * Supplies the GetChallengesStatus use case through the module method provideGetDailyCheckIn.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChallengesModule_ProvideGetDailyCheckInFactory {
  // The module's result is null-checked, so a null GetChallengesStatus becomes
  // NullPointerException.
  public static GetChallengesStatus provideGetDailyCheckIn(ChallengesModule instance, AppDataSource repo) {
    return Preconditions.checkNotNullFromProvides(instance.provideGetDailyCheckIn(repo));
  }
}
