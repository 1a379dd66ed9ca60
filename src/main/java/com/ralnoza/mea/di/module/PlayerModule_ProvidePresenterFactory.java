/*
 * Builds PlayerContract.Presenter by gathering ten dependencies and passing them to
 * PlayerModule.providePresenter. Several are the same domain types the other PlayerModule
 * factories here produce, such as ViewIncrementer, PostStatus, UnlockPoints, ReportPlaybackVideo,
 * GetPlayerControlsDomain and the two share domains. They sit alongside the UseCaseHandler,
 * GetAppState and the AppDataSource itself. The constructor and create only store the providers;
 * get() resolves them all in one pass and calls the static providePresenter, which null-checks the
 * module's result.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.player.PlayerContract;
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
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the player presenter from its ten dependencies, each taken from its own provider at the moment get() runs.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PlayerModule_ProvidePresenterFactory implements Factory<PlayerContract.Presenter> {
  // The module is kept for every get(), so the module method runs once per request.
  private final PlayerModule module;

  private final Provider<UseCaseHandler> handlerProvider;

  private final Provider<GetAppState> getAppStateProvider;

  // Some field names differ from their type names, such as incrementView and getShareCountV2. What
  // maps each value is its position in get() and providePresenter.
  private final Provider<ViewIncrementer> incrementViewProvider;

  private final Provider<PostStatus> postStatusProvider;

  private final Provider<UnlockPoints> unlockPointsProvider;

  private final Provider<ReportPlaybackVideo> reportPlaybackVideoProvider;

  private final Provider<AppDataSource> mRepositoryProvider;

  private final Provider<GetPlayerControlsDomain> getPlayerControlsDomainProvider;

  private final Provider<GetShareV2InfoDomain> getShareV2InfoProvider;

  private final Provider<GetShareV2CountDomain> getShareCountV2Provider;

  // Parameters arrive in the same order as the fields and as the module method's arguments. Every
  // provider has a distinct element type, so the compiler rejects a call with two of them swapped.
  public PlayerModule_ProvidePresenterFactory(PlayerModule module, Provider<UseCaseHandler> handlerProvider, Provider<GetAppState> getAppStateProvider, Provider<ViewIncrementer> incrementViewProvider, Provider<PostStatus> postStatusProvider, Provider<UnlockPoints> unlockPointsProvider, Provider<ReportPlaybackVideo> reportPlaybackVideoProvider, Provider<AppDataSource> mRepositoryProvider, Provider<GetPlayerControlsDomain> getPlayerControlsDomainProvider, Provider<GetShareV2InfoDomain> getShareV2InfoProvider, Provider<GetShareV2CountDomain> getShareCountV2Provider) {
    this.module = module;
    this.handlerProvider = handlerProvider;
    this.getAppStateProvider = getAppStateProvider;
    this.incrementViewProvider = incrementViewProvider;
    this.postStatusProvider = postStatusProvider;
    this.unlockPointsProvider = unlockPointsProvider;
    this.reportPlaybackVideoProvider = reportPlaybackVideoProvider;
    this.mRepositoryProvider = mRepositoryProvider;
    this.getPlayerControlsDomainProvider = getPlayerControlsDomainProvider;
    this.getShareV2InfoProvider = getShareV2InfoProvider;
    this.getShareCountV2Provider = getShareCountV2Provider;
  }

  @Override
  public PlayerContract.Presenter get() {
    // The ten get() calls run left to right, handler first and share count last. If one throws,
    // the later providers are not asked and no presenter is made. Each call resolves afresh, so
    // the presenter receives whatever instances the providers' own scoping yields.
    return providePresenter(module, handlerProvider.get(), getAppStateProvider.get(), incrementViewProvider.get(), postStatusProvider.get(), unlockPointsProvider.get(), reportPlaybackVideoProvider.get(), mRepositoryProvider.get(), getPlayerControlsDomainProvider.get(), getShareV2InfoProvider.get(), getShareCountV2Provider.get());
  }

  public static PlayerModule_ProvidePresenterFactory create(PlayerModule module, Provider<UseCaseHandler> handlerProvider, Provider<GetAppState> getAppStateProvider, Provider<ViewIncrementer> incrementViewProvider, Provider<PostStatus> postStatusProvider, Provider<UnlockPoints> unlockPointsProvider, Provider<ReportPlaybackVideo> reportPlaybackVideoProvider, Provider<AppDataSource> mRepositoryProvider, Provider<GetPlayerControlsDomain> getPlayerControlsDomainProvider, Provider<GetShareV2InfoDomain> getShareV2InfoProvider, Provider<GetShareV2CountDomain> getShareCountV2Provider) {
    // Same as calling the constructor with the same eleven arguments.
    return new PlayerModule_ProvidePresenterFactory(module, handlerProvider, getAppStateProvider, incrementViewProvider, postStatusProvider, unlockPointsProvider, reportPlaybackVideoProvider, mRepositoryProvider, getPlayerControlsDomainProvider, getShareV2InfoProvider, getShareCountV2Provider);
  }

  public static PlayerContract.Presenter providePresenter(PlayerModule instance, UseCaseHandler handler, GetAppState getAppState, ViewIncrementer incrementView, PostStatus postStatus, UnlockPoints unlockPoints, ReportPlaybackVideo reportPlaybackVideo, AppDataSource mRepository, GetPlayerControlsDomain getPlayerControlsDomain, GetShareV2InfoDomain getShareV2Info, GetShareV2CountDomain getShareCountV2) {
    // Passes the values straight through in parameter order, and a null presenter from the module
    // raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(handler, getAppState, incrementView, postStatus, unlockPoints, reportPlaybackVideo, mRepository, getPlayerControlsDomain, getShareV2Info, getShareCountV2));
  }
}
