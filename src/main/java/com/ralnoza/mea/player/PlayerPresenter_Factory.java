/*
 * Builds PlayerPresenter instances from ten Providers covering the use-case handler, app state,
 * view incrementer, status posting, point unlocking, playback reporting, the app data source,
 * player controls and two share lookups. The constructor and the static create both store the
 * providers; get then pulls one value from each and routes them through newInstance to the
 * presenter's constructor. The same ten dependencies appear, in the same order, in the
 * constructor, create, get, newInstance and the final constructor call, so adding or removing one
 * means editing all five places together.
 */
package com.ralnoza.mea.player;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.player.domain.GetPlayerControlsDomain;
import com.ralnoza.mea.player.domain.GetShareV2CountDomain;
import com.ralnoza.mea.player.domain.GetShareV2InfoDomain;
import com.ralnoza.mea.player.domain.PostStatus;
import com.ralnoza.mea.player.domain.ReportPlaybackVideo;
import com.ralnoza.mea.player.domain.UnlockPoints;
import com.ralnoza.mea.player.domain.ViewIncrementer;
import com.ralnoza.mea.selectlanguage.domain.GetAppState;
import com.ralnoza.mea.utils.UseCaseHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayerPresenter_Factory implements Factory<PlayerPresenter> {

  private final Provider<UseCaseHandler> handlerProvider;

  private final Provider<GetAppState> getAppStateProvider;

  /**
   * Named for incrementing a counter but typed as ViewIncrementer; get passes its value in the
   * third position.
   */
  private final Provider<ViewIncrementer> incrementCounterProvider;

  private final Provider<PostStatus> postStatusProvider;

  private final Provider<UnlockPoints> unlockPointsProvider;

  private final Provider<ReportPlaybackVideo> reportPlaybackVideoProvider;
  private final Provider<AppDataSource> mRepositoryProvider;
  private final Provider<GetPlayerControlsDomain> getPlayerControlsDomainProvider;
  private final Provider<GetShareV2InfoDomain> getShareV2InfoProvider;
  /**
   * Holds the share count use case, while the field above holds the share info one; their types
   * differ only in the Count and Info parts.
   */
  private final Provider<GetShareV2CountDomain> getShareCountV2Provider;

  public PlayerPresenter_Factory(
      Provider<UseCaseHandler> handlerProvider,
      Provider<GetAppState> getAppStateProvider,
      Provider<ViewIncrementer> incrementCounterProvider,
      Provider<PostStatus> postStatusProvider,
      Provider<UnlockPoints> unlockPointsProvider,
      Provider<ReportPlaybackVideo> reportPlaybackVideoProvider,
      Provider<AppDataSource> mRepositoryProvider,
      Provider<GetPlayerControlsDomain> getPlayerControlsDomainProvider,
      Provider<GetShareV2InfoDomain> getShareV2InfoProvider,
      Provider<GetShareV2CountDomain> getShareCountV2Provider) {
    this.handlerProvider = handlerProvider;
    this.getAppStateProvider = getAppStateProvider;
    this.incrementCounterProvider = incrementCounterProvider;
    this.postStatusProvider = postStatusProvider;
    this.unlockPointsProvider = unlockPointsProvider;
    this.reportPlaybackVideoProvider = reportPlaybackVideoProvider;
    this.mRepositoryProvider = mRepositoryProvider;
    this.getPlayerControlsDomainProvider = getPlayerControlsDomainProvider;
    this.getShareV2InfoProvider = getShareV2InfoProvider;
    this.getShareCountV2Provider = getShareCountV2Provider;
  }

  /**
   * Each call asks every provider once, in declaration order, and builds a new presenter; the
   * providers decide whether the dependencies themselves are shared.
   */
  @Override
  public PlayerPresenter get() {
    return newInstance(
        handlerProvider.get(),
        getAppStateProvider.get(),
        incrementCounterProvider.get(),
        postStatusProvider.get(),
        unlockPointsProvider.get(),
        reportPlaybackVideoProvider.get(),
        mRepositoryProvider.get(),
        getPlayerControlsDomainProvider.get(),
        getShareV2InfoProvider.get(),
        getShareCountV2Provider.get());
  }

  /**
   * Same as calling the constructor; the result can be held and asked for presenters repeatedly.
   */
  public static PlayerPresenter_Factory create(
      Provider<UseCaseHandler> handlerProvider,
      Provider<GetAppState> getAppStateProvider,
      Provider<ViewIncrementer> incrementCounterProvider,
      Provider<PostStatus> postStatusProvider,
      Provider<UnlockPoints> unlockPointsProvider,
      Provider<ReportPlaybackVideo> reportPlaybackVideoProvider,
      Provider<AppDataSource> mRepositoryProvider,
      Provider<GetPlayerControlsDomain> getPlayerControlsDomainProvider,
      Provider<GetShareV2InfoDomain> getShareV2InfoProvider,
      Provider<GetShareV2CountDomain> getShareCountV2Provider) {
    return new PlayerPresenter_Factory(
        handlerProvider,
        getAppStateProvider,
        incrementCounterProvider,
        postStatusProvider,
        unlockPointsProvider,
        reportPlaybackVideoProvider,
        mRepositoryProvider,
        getPlayerControlsDomainProvider,
        getShareV2InfoProvider,
        getShareCountV2Provider);
  }

  /**
   * Lets callers that already hold the ten dependencies build a presenter without any providers.
   */
  public static PlayerPresenter newInstance(
      UseCaseHandler handler,
      GetAppState getAppState,
      ViewIncrementer incrementCounter,
      PostStatus postStatus,
      UnlockPoints unlockPoints,
      ReportPlaybackVideo reportPlaybackVideo,
      AppDataSource mRepository,
      GetPlayerControlsDomain getPlayerControlsDomain,
      GetShareV2InfoDomain getShareV2Info,
      GetShareV2CountDomain getShareCountV2) {
    // Arguments go in the order the presenter constructor declares them, matching the order get
    // reads the providers.
    return new PlayerPresenter(
        handler,
        getAppState,
        incrementCounter,
        postStatus,
        unlockPoints,
        reportPlaybackVideo,
        mRepository,
        getPlayerControlsDomain,
        getShareV2Info,
        getShareCountV2
    );
  }
}
