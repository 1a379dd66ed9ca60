/*
 * Builds SelectLanguagePresenter objects from four providers that are kept for the factory's whole
 * lifetime. get resolves the handler, the GetAppState and SetLanguage use cases, and the
 * AppDataSource, in that order, and newInstance forwards them to the presenter's constructor.
 * create and the public constructor both just store the providers, while newInstance works without
 * any providers.
 */
package com.ralnoza.mea.selectlanguage;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.selectlanguage.domain.GetAppState;
import com.ralnoza.mea.selectlanguage.domain.SetLanguage;
import com.ralnoza.mea.utils.UseCaseHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectLanguagePresenter_Factory implements Factory<SelectLanguagePresenter> {
  private final Provider<UseCaseHandler> handlerProvider;

  private final Provider<GetAppState> appStateProvider;

  private final Provider<SetLanguage> setLanguageProvider;

  private final Provider<AppDataSource> mRepositoryProvider;

  public SelectLanguagePresenter_Factory(
      Provider<UseCaseHandler> handlerProvider,
      Provider<GetAppState> appStateProvider,
      Provider<SetLanguage> setLanguageProvider,
      Provider<AppDataSource> mRepositoryProvider) {
    this.handlerProvider = handlerProvider;
    this.appStateProvider = appStateProvider;
    this.setLanguageProvider = setLanguageProvider;
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public SelectLanguagePresenter get() {
    // The providers are resolved left to right, handler first and repository last. All four
    // parameter types differ, so a swapped argument fails to compile instead of wiring the wrong
    // object.
    return newInstance(
        handlerProvider.get(),
        appStateProvider.get(),
        setLanguageProvider.get(),
        mRepositoryProvider.get());
  }

  public static SelectLanguagePresenter_Factory create(
      Provider<UseCaseHandler> handlerProvider,
      Provider<GetAppState> appStateProvider,
      Provider<SetLanguage> setLanguageProvider,
      Provider<AppDataSource> mRepositoryProvider) {
    return new SelectLanguagePresenter_Factory(
        handlerProvider, appStateProvider, setLanguageProvider, mRepositoryProvider);
  }

  /**
   * The argument order must match the SelectLanguagePresenter constructor: handler, app state,
   * language setter, then repository.
   */
  public static SelectLanguagePresenter newInstance(
      UseCaseHandler handler,
      GetAppState appState,
      SetLanguage setLanguage,
      AppDataSource mRepository) {
    return new SelectLanguagePresenter(handler, appState, setLanguage, mRepository);
  }
}
