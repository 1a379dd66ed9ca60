/*
 * Builds the happening-details presenter from nine collaborators through
 * HappeningDetailsModule.providePresenter: a use-case handler, a details getter, a ViewChecker, an
 * app-state use case, a packages use case, a content-report use case, a RequestTeleporter, a
 * rating setter and a status poster. get() resolves every provider at call time in that fixed
 * order and forwards the values through the static providePresenter, which rejects a null
 * presenter. The details getter and ViewChecker have the same types that
 * HappeningDetailsModule_ProvideDetailsUsecaseFactory and
 * HappeningDetailsModule_ProvideCheckerFactory produce. Nothing is cached, so each get() asks the
 * module for a presenter again.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.happeningdetails.HappeningDetailsPresenter;
import com.ralnoza.mea.happeningdetails.domain.GetHappeningDetails;
import com.ralnoza.mea.happeningdetails.domain.SetRating;
import com.ralnoza.mea.happeningdetails.domain.ViewChecker;
import com.ralnoza.mea.homepage.domain.GetPackages;
import com.ralnoza.mea.homepage.domain.ReportContentUseCase;
import com.ralnoza.mea.homepage.domain.RequestTeleporter;
import com.ralnoza.mea.player.domain.PostStatus;
import com.ralnoza.mea.selectlanguage.domain.GetAppState;
import com.ralnoza.mea.utils.UseCaseHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HappeningDetailsModule_ProvidePresenterFactory implements Factory<HappeningDetailsPresenter> {
  private final HappeningDetailsModule module;

  // Handler passed to the presenter; resolved first in get().
  private final Provider<UseCaseHandler> handlerProvider;

  // Supplies the GetHappeningDetails use case that becomes the presenter's details getter.
  private final Provider<GetHappeningDetails> detailsGetterProvider;

  private final Provider<ViewChecker> viewCheckerProvider;

  private final Provider<GetAppState> getAppStateProvider;

  // Holds GetPackages under the name getSubscriptionPackagesProvider; the field name and type
  // differ, but this is the only packages binding used here.
  private final Provider<GetPackages> getSubscriptionPackagesProvider;

  private final Provider<ReportContentUseCase> reportContentUseCaseProvider;

  // Holds RequestTeleporter; the field keeps the shorter name requestTeleportProvider.
  private final Provider<RequestTeleporter> requestTeleportProvider;

  private final Provider<SetRating> setRatingProvider;

  private final Provider<PostStatus> postStatusProvider;

  // The ten parameters are stored as given; their order matches get() and the static
  // providePresenter, so adding a dependency means updating the constructor, create, get() and
  // providePresenter together.
  public HappeningDetailsModule_ProvidePresenterFactory(HappeningDetailsModule module,
      Provider<UseCaseHandler> handlerProvider, Provider<GetHappeningDetails> detailsGetterProvider,
      Provider<ViewChecker> viewCheckerProvider, Provider<GetAppState> getAppStateProvider,
      Provider<GetPackages> getSubscriptionPackagesProvider,
      Provider<ReportContentUseCase> reportContentUseCaseProvider,
      Provider<RequestTeleporter> requestTeleportProvider, Provider<SetRating> setRatingProvider,
      Provider<PostStatus> postStatusProvider) {
    this.module = module;
    this.handlerProvider = handlerProvider;
    this.detailsGetterProvider = detailsGetterProvider;
    this.viewCheckerProvider = viewCheckerProvider;
    this.getAppStateProvider = getAppStateProvider;
    this.getSubscriptionPackagesProvider = getSubscriptionPackagesProvider;
    this.reportContentUseCaseProvider = reportContentUseCaseProvider;
    this.requestTeleportProvider = requestTeleportProvider;
    this.setRatingProvider = setRatingProvider;
    this.postStatusProvider = postStatusProvider;
  }

  @Override
  public HappeningDetailsPresenter get() {
    // Providers are queried left to right, from handlerProvider to postStatusProvider, and each is
    // queried exactly once per call.
    return providePresenter(module, handlerProvider.get(), detailsGetterProvider.get(),
        viewCheckerProvider.get(), getAppStateProvider.get(), getSubscriptionPackagesProvider.get(),
        reportContentUseCaseProvider.get(), requestTeleportProvider.get(), setRatingProvider.get(),
        postStatusProvider.get());
  }

  // Takes the same ten arguments in the same order as the constructor and only forwards them.
  public static HappeningDetailsModule_ProvidePresenterFactory create(HappeningDetailsModule module,
      Provider<UseCaseHandler> handlerProvider, Provider<GetHappeningDetails> detailsGetterProvider,
      Provider<ViewChecker> viewCheckerProvider, Provider<GetAppState> getAppStateProvider,
      Provider<GetPackages> getSubscriptionPackagesProvider,
      Provider<ReportContentUseCase> reportContentUseCaseProvider,
      Provider<RequestTeleporter> requestTeleportProvider, Provider<SetRating> setRatingProvider,
      Provider<PostStatus> postStatusProvider) {
    return new HappeningDetailsModule_ProvidePresenterFactory(module, handlerProvider,
        detailsGetterProvider, viewCheckerProvider, getAppStateProvider,
        getSubscriptionPackagesProvider, reportContentUseCaseProvider, requestTeleportProvider,
        setRatingProvider, postStatusProvider);
  }

  public static HappeningDetailsPresenter providePresenter(HappeningDetailsModule instance,
      UseCaseHandler handler, GetHappeningDetails detailsGetter, ViewChecker viewChecker,
      GetAppState getAppState, GetPackages getSubscriptionPackages,
      ReportContentUseCase reportContentUseCase, RequestTeleporter requestTeleport,
      SetRating setRating, PostStatus postStatus) {
    // Arguments go to the module in the declared order; a swapped pair of same-typed parameters
    // would still compile here, so order matters. A null presenter throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(handler, detailsGetter, viewChecker, getAppState, getSubscriptionPackages, reportContentUseCase, requestTeleport, setRating, postStatus));
  }
}
