/*
 * Assembles the SelectLanguagePresenter from a use-case handler, the GetAppState and SetLanguage
 * use cases, and an AppDataSource repository passed alongside them. Each comes from its own
 * provider when get runs. The module's providePresenter builds the presenter, and the static
 * method rejects a null result. The constructor stores the providers without calling them, so no
 * lookup happens until get.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.selectlanguage.SelectLanguagePresenter;
import com.ralnoza.mea.selectlanguage.domain.GetAppState;
import com.ralnoza.mea.selectlanguage.domain.SetLanguage;
import com.ralnoza.mea.utils.UseCaseHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SelectLanguageModule_ProvidePresenterFactory implements Factory<SelectLanguagePresenter> {
  private final SelectLanguageModule module;

  private final Provider<UseCaseHandler> handlerProvider;

  private final Provider<GetAppState> appStateGetterProvider;

  private final Provider<SetLanguage> setLanguageProvider;

  /**
   * Holds the repository provider. Its value reaches the module as a separate argument next to the
   * two use cases.
   */
  private final Provider<AppDataSource> mRepositoryProvider;

  public SelectLanguageModule_ProvidePresenterFactory(SelectLanguageModule module,
      Provider<UseCaseHandler> handlerProvider,
      Provider<GetAppState> appStateGetterProvider, Provider<SetLanguage> setLanguageProvider,
      Provider<AppDataSource> mRepositoryProvider) {
    this.module = module;
    this.handlerProvider = handlerProvider;
    this.appStateGetterProvider = appStateGetterProvider;
    this.setLanguageProvider = setLanguageProvider;
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public SelectLanguagePresenter get() {
    // Lookups go handler, app-state getter, set-language, repository, and each get repeats all
    // four.
    return providePresenter(module, handlerProvider.get(), appStateGetterProvider.get(), setLanguageProvider.get(), mRepositoryProvider.get());
  }

  public static SelectLanguageModule_ProvidePresenterFactory create(SelectLanguageModule module,
      Provider<UseCaseHandler> handlerProvider,
      Provider<GetAppState> appStateGetterProvider, Provider<SetLanguage> setLanguageProvider,
      Provider<AppDataSource> mRepositoryProvider) {
    return new SelectLanguageModule_ProvidePresenterFactory(module, handlerProvider, appStateGetterProvider, setLanguageProvider, mRepositoryProvider);
  }

  public static SelectLanguagePresenter providePresenter(SelectLanguageModule instance,
      UseCaseHandler handler, GetAppState appStateGetter, SetLanguage setLanguage,
      AppDataSource mRepository) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(handler, appStateGetter, setLanguage, mRepository));
  }
}
