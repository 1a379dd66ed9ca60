/*
 * Builds the settings screen's SettingsContract.Presenter by resolving seven dependencies and
 * passing them to SettingsModule.providePresenter. They run from a use-case handler through
 * SharedPreferences to the AppDataSource repository. The constructor and create only store the
 * module and the providers, and all resolution happens in get(). get() routes through the static
 * providePresenter, so a null from the module is rejected before it reaches any caller.
 */
package com.ralnoza.mea.di.module;

import android.content.SharedPreferences;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.selectlanguage.domain.GetAppState;
import com.ralnoza.mea.selectlanguage.domain.SetLanguage;
import com.ralnoza.mea.settings.SettingsContract;
import com.ralnoza.mea.settings.domain.Logout;
import com.ralnoza.mea.settings.domain.Unsubscribe;
import com.ralnoza.mea.utils.UseCaseHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SettingsModule_ProvidePresenterFactory implements Factory<SettingsContract.Presenter> {
  private final SettingsModule module;

  private final Provider<UseCaseHandler> handlerProvider;

  private final Provider<Logout> logoutProvider;

  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<Unsubscribe> unsubscribeProvider;

  private final Provider<SetLanguage> setLanguageProvider;

  private final Provider<GetAppState> appStateProvider;

  private final Provider<AppDataSource> mRepositoryProvider;

  public SettingsModule_ProvidePresenterFactory(SettingsModule module,
      Provider<UseCaseHandler> handlerProvider, Provider<Logout> logoutProvider,
      Provider<SharedPreferences> prefsProvider, Provider<Unsubscribe> unsubscribeProvider,
      Provider<SetLanguage> setLanguageProvider, Provider<GetAppState> appStateProvider,
      Provider<AppDataSource> mRepositoryProvider) {
    this.module = module;
    this.handlerProvider = handlerProvider;
    this.logoutProvider = logoutProvider;
    this.prefsProvider = prefsProvider;
    this.unsubscribeProvider = unsubscribeProvider;
    this.setLanguageProvider = setLanguageProvider;
    this.appStateProvider = appStateProvider;
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public SettingsContract.Presenter get() {
    // Java evaluates these arguments left to right, so the providers are queried in the order
    // handler, logout, prefs, unsubscribe, setLanguage, appState, repository. Each get() of this
    // factory repeats all seven lookups and makes a new call to the module.
    return providePresenter(module, handlerProvider.get(), logoutProvider.get(), prefsProvider.get(), unsubscribeProvider.get(), setLanguageProvider.get(), appStateProvider.get(), mRepositoryProvider.get());
  }

  public static SettingsModule_ProvidePresenterFactory create(SettingsModule module,
      Provider<UseCaseHandler> handlerProvider, Provider<Logout> logoutProvider,
      Provider<SharedPreferences> prefsProvider, Provider<Unsubscribe> unsubscribeProvider,
      Provider<SetLanguage> setLanguageProvider, Provider<GetAppState> appStateProvider,
      Provider<AppDataSource> mRepositoryProvider) {
    return new SettingsModule_ProvidePresenterFactory(module, handlerProvider, logoutProvider, prefsProvider, unsubscribeProvider, setLanguageProvider, appStateProvider, mRepositoryProvider);
  }

  // Callers that already hold the seven instances can use this directly. The parameters are passed
  // positionally and must match SettingsModule.providePresenter; since all seven types differ, a
  // mismatch fails to compile rather than swapping arguments silently.
  public static SettingsContract.Presenter providePresenter(SettingsModule instance,
      UseCaseHandler handler, Logout logout, SharedPreferences prefs, Unsubscribe unsubscribe,
      SetLanguage setLanguage, GetAppState appState, AppDataSource mRepository) {
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(handler, logout, prefs, unsubscribe, setLanguage, appState, mRepository));
  }
}
