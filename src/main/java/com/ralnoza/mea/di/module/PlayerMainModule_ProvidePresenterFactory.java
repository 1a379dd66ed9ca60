/*
 * Supplies the player screen's PlayerMainContract.Presenter by passing four dependencies to
 * PlayerMainModule.providePresenter: a UseCaseHandler, the AppDataSource, a GetHappeningDetails
 * and a GetRelatedHappeningV2. The constructor or create only stores the module and the four
 * providers. Every get() resolves them in declaration order and calls the static providePresenter,
 * which can also be used directly with ready-made values. The result is checked for null before it
 * is returned.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.happening_details_v2.domain.GetRelatedHappeningV2;
import com.ralnoza.mea.happeningdetails.domain.GetHappeningDetails;
import com.ralnoza.mea.player.PlayerMainContract;
import com.ralnoza.mea.utils.UseCaseHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PlayerMainModule_ProvidePresenterFactory implements Factory<PlayerMainContract.Presenter> {
  private final PlayerMainModule module;

  private final Provider<UseCaseHandler> handlerProvider;

  private final Provider<AppDataSource> repositoryProvider;

  private final Provider<GetHappeningDetails> videoDetailsProvider;

  private final Provider<GetRelatedHappeningV2> relatedHappeningProvider;

  public PlayerMainModule_ProvidePresenterFactory(PlayerMainModule module,
      Provider<UseCaseHandler> handlerProvider, Provider<AppDataSource> repositoryProvider,
      Provider<GetHappeningDetails> videoDetailsProvider,
      Provider<GetRelatedHappeningV2> relatedHappeningProvider) {
    this.module = module;
    this.handlerProvider = handlerProvider;
    this.repositoryProvider = repositoryProvider;
    this.videoDetailsProvider = videoDetailsProvider;
    this.relatedHappeningProvider = relatedHappeningProvider;
  }

  @Override
  public PlayerMainContract.Presenter get() {
    // Providers are resolved left to right: handler, repository, video details, then related
    // happenings. If one provider throws, the later ones are never called.
    return providePresenter(module, handlerProvider.get(), repositoryProvider.get(),
        videoDetailsProvider.get(), relatedHappeningProvider.get());
  }

  public static PlayerMainModule_ProvidePresenterFactory create(PlayerMainModule module,
      Provider<UseCaseHandler> handlerProvider, Provider<AppDataSource> repositoryProvider,
      Provider<GetHappeningDetails> videoDetailsProvider,
      Provider<GetRelatedHappeningV2> relatedHappeningProvider) {
    return new PlayerMainModule_ProvidePresenterFactory(module, handlerProvider, repositoryProvider,
        videoDetailsProvider, relatedHappeningProvider);
  }

  public static PlayerMainContract.Presenter providePresenter(PlayerMainModule instance,
      UseCaseHandler handler, AppDataSource repository, GetHappeningDetails videoDetails,
      GetRelatedHappeningV2 relatedHappening) {
    // The argument order must match the module method's parameters, and a null presenter raises
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(handler, repository, videoDetails, relatedHappening));
  }
}
