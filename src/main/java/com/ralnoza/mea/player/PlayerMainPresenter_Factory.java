/*
 * Builds PlayerMainPresenter instances from three Providers: a use-case handler, the app data
 * source and the happening-details use case. get draws one value from each provider and passes
 * them to newInstance, which calls the presenter's constructor; create and newInstance let callers
 * build the factory or the presenter without calling the instance constructor.
 */
package com.ralnoza.mea.player;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.happeningdetails.domain.GetHappeningDetails;
import com.ralnoza.mea.utils.UseCaseHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayerMainPresenter_Factory implements Factory<PlayerMainPresenter> {
  private final Provider<UseCaseHandler> handlerProvider;

  private final Provider<AppDataSource> repositoryProvider;

  private final Provider<GetHappeningDetails> videoDetailsProvider;

  public PlayerMainPresenter_Factory(
      Provider<UseCaseHandler> handlerProvider,
      Provider<AppDataSource> repositoryProvider,
      Provider<GetHappeningDetails> videoDetailsProvider) {
    this.handlerProvider = handlerProvider;
    this.repositoryProvider = repositoryProvider;
    this.videoDetailsProvider = videoDetailsProvider;
  }

  @Override
  public PlayerMainPresenter get() {
    // Providers are asked in constructor order on every call, so each get returns a newly
    // constructed presenter.
    return newInstance(handlerProvider.get(), repositoryProvider.get(), videoDetailsProvider.get());
  }

  public static PlayerMainPresenter_Factory create(
      Provider<UseCaseHandler> handlerProvider,
      Provider<AppDataSource> repositoryProvider,
      Provider<GetHappeningDetails> videoDetailsProvider) {
    return new PlayerMainPresenter_Factory(handlerProvider, repositoryProvider, videoDetailsProvider);
  }

  /**
   * Takes ready values and skips the providers entirely.
   */
  public static PlayerMainPresenter newInstance(
      UseCaseHandler handler,
      AppDataSource repository,
      GetHappeningDetails videoDetails) {
    return new PlayerMainPresenter(handler, repository, videoDetails);
  }
}
