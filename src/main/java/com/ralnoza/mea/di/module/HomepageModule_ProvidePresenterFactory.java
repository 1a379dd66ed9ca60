/*
 * Builds a HomepagePresenter from a UseCaseHandler, the AppDataSource and seven use cases,
 * delegating to HomepageModule.providePresenter. Four of those use cases match types that sibling
 * HomepageModule factories in this package produce: GetHomePage, GetPackages, CheckUpdate and
 * ReportContentUseCase. RequestTeleporter matches as well, so with matching wiring most of this
 * presenter's inputs pass through those factories first. Each get() resolves all nine providers
 * again, and the factory keeps no presenter.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.homepage.HomepagePresenter;
import com.ralnoza.mea.homepage.domain.CheckUpdate;
import com.ralnoza.mea.homepage.domain.GetHomePage;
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
public final class HomepageModule_ProvidePresenterFactory implements Factory<HomepagePresenter> {
  private final HomepageModule module;

  private final Provider<UseCaseHandler> handlerProvider;

  // The repository is passed to the presenter directly as well as through the use cases whose
  // factories take an AppDataSource.
  private final Provider<AppDataSource> appDataSourceProvider;

  private final Provider<GetHomePage> homepageGetterProvider;

  private final Provider<GetPackages> packagesGetterProvider;

  private final Provider<GetAppState> getAppStateProvider;

  private final Provider<CheckUpdate> checkUpdateProvider;

  private final Provider<ReportContentUseCase> reportContentUseCaseProvider;

  private final Provider<RequestTeleporter> requestTeleporterProvider;

  // Supplies PostStatus, a use case from the player domain rather than the homepage domain. Its
  // provider comes from whatever component wires this factory.
  private final Provider<PostStatus> postStatusProvider;

  public HomepageModule_ProvidePresenterFactory(HomepageModule module,
      Provider<UseCaseHandler> handlerProvider, Provider<AppDataSource> appDataSourceProvider,
      Provider<GetHomePage> homepageGetterProvider, Provider<GetPackages> packagesGetterProvider,
      Provider<GetAppState> getAppStateProvider, Provider<CheckUpdate> checkUpdateProvider,
      Provider<ReportContentUseCase> reportContentUseCaseProvider,
      Provider<RequestTeleporter> requestTeleporterProvider,
      Provider<PostStatus> postStatusProvider) {
    this.module = module;
    this.handlerProvider = handlerProvider;
    this.appDataSourceProvider = appDataSourceProvider;
    this.homepageGetterProvider = homepageGetterProvider;
    this.packagesGetterProvider = packagesGetterProvider;
    this.getAppStateProvider = getAppStateProvider;
    this.checkUpdateProvider = checkUpdateProvider;
    this.reportContentUseCaseProvider = reportContentUseCaseProvider;
    this.requestTeleporterProvider = requestTeleporterProvider;
    this.postStatusProvider = postStatusProvider;
  }

  @Override
  public HomepagePresenter get() {
    // Providers are asked left to right, from the handler to postStatus. If any provider throws,
    // the later ones are skipped and the module is never called.
    return providePresenter(module, handlerProvider.get(), appDataSourceProvider.get(),
        homepageGetterProvider.get(), packagesGetterProvider.get(), getAppStateProvider.get(),
        checkUpdateProvider.get(), reportContentUseCaseProvider.get(),
        requestTeleporterProvider.get(), postStatusProvider.get());
  }

  // Wraps the providers without resolving any of them. Resolution happens only when get() is
  // called.
  public static HomepageModule_ProvidePresenterFactory create(HomepageModule module,
      Provider<UseCaseHandler> handlerProvider, Provider<AppDataSource> appDataSourceProvider,
      Provider<GetHomePage> homepageGetterProvider, Provider<GetPackages> packagesGetterProvider,
      Provider<GetAppState> getAppStateProvider, Provider<CheckUpdate> checkUpdateProvider,
      Provider<ReportContentUseCase> reportContentUseCaseProvider,
      Provider<RequestTeleporter> requestTeleporterProvider,
      Provider<PostStatus> postStatusProvider) {
    return new HomepageModule_ProvidePresenterFactory(module, handlerProvider,
        appDataSourceProvider, homepageGetterProvider, packagesGetterProvider, getAppStateProvider,
        checkUpdateProvider, reportContentUseCaseProvider, requestTeleporterProvider,
        postStatusProvider);
  }

  public static HomepagePresenter providePresenter(HomepageModule instance, UseCaseHandler handler,
      AppDataSource appDataSource, GetHomePage homepageGetter, GetPackages packagesGetter,
      GetAppState getAppState, CheckUpdate checkUpdate, ReportContentUseCase reportContentUseCase,
      RequestTeleporter requestTeleporter, PostStatus postStatus) {
    // The nine dependencies go to the module in the same order as the fields. A null presenter
    // throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(handler, appDataSource, homepageGetter, packagesGetter, getAppState, checkUpdate, reportContentUseCase, requestTeleporter, postStatus));
  }
}
