/*
 * Assembles a HappeningDetailsV2MainPresenter from nine dependencies: a UseCaseHandler, the
 * AppDataSource repository and seven use cases. Several of the use case types match ones produced
 * by other factories in this package: SetRating by HappeningDetailsModule_ProvideRatingFactory,
 * and ReportContentUseCase and RequestTeleporter by HomepageModule factories. With matching
 * wiring, this presenter therefore sits on use cases built by more than one module. Each get()
 * resolves all nine providers again and calls HappeningV2Module.providePresenter once.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.happening_details_v2.domain.GetHappeningScreen;
import com.ralnoza.mea.happening_details_v2.main_fragment.HappeningDetailsV2MainPresenter;
import com.ralnoza.mea.happeningdetails.domain.GetHappeningDetails;
import com.ralnoza.mea.happeningdetails.domain.SetRating;
import com.ralnoza.mea.happeningdetails.domain.ViewChecker;
import com.ralnoza.mea.homepage.domain.ReportContentUseCase;
import com.ralnoza.mea.homepage.domain.RequestTeleporter;
import com.ralnoza.mea.selectlanguage.domain.GetAppState;
import com.ralnoza.mea.utils.UseCaseHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HappeningV2Module_ProvidePresenterFactory implements Factory<HappeningDetailsV2MainPresenter> {
  private final HappeningV2Module module;

  private final Provider<UseCaseHandler> handlerProvider;

  private final Provider<AppDataSource> repositoryProvider;

  private final Provider<GetAppState> getAppStateProvider;

  // Supplies the GetHappeningScreen use case. The name getHappeningScren is repeated in the
  // constructor, create and providePresenter parameters, so renaming it means editing every place
  // together.
  private final Provider<GetHappeningScreen> getHappeningScrenProvider;

  private final Provider<ReportContentUseCase> reportContentUseCaseProvider;

  private final Provider<SetRating> setRatingProvider;

  // Supplies the GetHappeningDetails use case, which reaches the module as the seventh argument
  // after the handler.
  private final Provider<GetHappeningDetails> videoDetailsProvider;

  private final Provider<RequestTeleporter> requestTeleportProvider;

  private final Provider<ViewChecker> viewCheckerProvider;

  public HappeningV2Module_ProvidePresenterFactory(HappeningV2Module module,
      Provider<UseCaseHandler> handlerProvider, Provider<AppDataSource> repositoryProvider,
      Provider<GetAppState> getAppStateProvider,
      Provider<GetHappeningScreen> getHappeningScrenProvider,
      Provider<ReportContentUseCase> reportContentUseCaseProvider,
      Provider<SetRating> setRatingProvider, Provider<GetHappeningDetails> videoDetailsProvider,
      Provider<RequestTeleporter> requestTeleportProvider,
      Provider<ViewChecker> viewCheckerProvider) {
    this.module = module;
    this.handlerProvider = handlerProvider;
    this.repositoryProvider = repositoryProvider;
    this.getAppStateProvider = getAppStateProvider;
    this.getHappeningScrenProvider = getHappeningScrenProvider;
    this.reportContentUseCaseProvider = reportContentUseCaseProvider;
    this.setRatingProvider = setRatingProvider;
    this.videoDetailsProvider = videoDetailsProvider;
    this.requestTeleportProvider = requestTeleportProvider;
    this.viewCheckerProvider = viewCheckerProvider;
  }

  @Override
  public HappeningDetailsV2MainPresenter get() {
    // The nine providers are asked left to right, from the handler to the view checker. If one
    // throws, the providers after it are not asked, objects already obtained are dropped, and no
    // presenter is returned.
    return providePresenter(module, handlerProvider.get(), repositoryProvider.get(),
        getAppStateProvider.get(), getHappeningScrenProvider.get(),
        reportContentUseCaseProvider.get(), setRatingProvider.get(), videoDetailsProvider.get(),
        requestTeleportProvider.get(), viewCheckerProvider.get());
  }

  // Only stores the arguments and resolves nothing, which lets a component create this factory
  // before the use case factories it points to have been asked for values.
  public static HappeningV2Module_ProvidePresenterFactory create(HappeningV2Module module,
      Provider<UseCaseHandler> handlerProvider, Provider<AppDataSource> repositoryProvider,
      Provider<GetAppState> getAppStateProvider,
      Provider<GetHappeningScreen> getHappeningScrenProvider,
      Provider<ReportContentUseCase> reportContentUseCaseProvider,
      Provider<SetRating> setRatingProvider, Provider<GetHappeningDetails> videoDetailsProvider,
      Provider<RequestTeleporter> requestTeleportProvider,
      Provider<ViewChecker> viewCheckerProvider) {
    return new HappeningV2Module_ProvidePresenterFactory(module, handlerProvider,
        repositoryProvider, getAppStateProvider, getHappeningScrenProvider,
        reportContentUseCaseProvider, setRatingProvider, videoDetailsProvider,
        requestTeleportProvider, viewCheckerProvider);
  }

  public static HappeningDetailsV2MainPresenter providePresenter(HappeningV2Module instance,
      UseCaseHandler handler, AppDataSource repository, GetAppState getAppState,
      GetHappeningScreen getHappeningScren, ReportContentUseCase reportContentUseCase,
      SetRating setRating, GetHappeningDetails videoDetails, RequestTeleporter requestTeleport,
      ViewChecker viewChecker) {
    // The argument order must match the module method. Every type here is distinct, so a mismatch
    // fails to compile rather than mixing up dependencies. A null result throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(handler, repository, getAppState, getHappeningScren, reportContentUseCase, setRating, videoDetails, requestTeleport, viewChecker));
  }
}
