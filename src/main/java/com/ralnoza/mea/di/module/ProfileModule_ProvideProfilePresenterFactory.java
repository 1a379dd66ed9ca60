/*
 * Holds only a static bridge to ProfileModule.provideProfilePresenter, which takes the module and
 * eight already-built dependencies and returns the presenter after a null check. Unlike the other
 * factories here, it implements no Factory and keeps no providers, so callers must resolve every
 * argument themselves.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.selectlanguage.domain.GetAppState;
import com.ralnoza.mea.settings.profile.ProfileContract;
import com.ralnoza.mea.settings.profile.domain.GetGamificationInfo;
import com.ralnoza.mea.settings.profile.domain.GetLeaderboard;
import com.ralnoza.mea.settings.profile.domain.GetProfile;
import com.ralnoza.mea.settings.profile.domain.GetScreenInfo;
import com.ralnoza.mea.userpoints.domain.GetUserPoints;
import com.ralnoza.mea.utils.UseCaseHandler;

import dagger.internal.Preconditions;

/**
 * Supplies the profile presenter through the module method provideProfilePresenter.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProfileModule_ProvideProfilePresenterFactory {
  public static ProfileContract.Presenter provideProfilePresenter(ProfileModule instance, UseCaseHandler handler, GetProfile getProfile, GetGamificationInfo getGamificationInfo, GetLeaderboard getLeaderboard, GetScreenInfo getScreenInfo, GetAppState getAppState, AppDataSource getDataSource, GetUserPoints getUserPoints) {
    // Arguments go through unchanged and in order, and a null presenter from the module throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideProfilePresenter(handler, getProfile, getGamificationInfo, getLeaderboard, getScreenInfo, getAppState, getDataSource, getUserPoints));
  }
}
