/*
 * Creates InterestsPresenter instances by constructor injection. get() resolves the handler, the
 * app state, the get and set interests use cases and the repository from their providers, then
 * passes them to newInstance, which calls the presenter constructor directly. The module factories
 * null-check their results, but no check is applied here, since a constructor cannot return null.
 */
package com.ralnoza.mea.interests;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.interests.domain.GetUserInterestsUseCase;
import com.ralnoza.mea.interests.domain.SetUserInterestsUseCase;
import com.ralnoza.mea.selectlanguage.domain.GetAppState;
import com.ralnoza.mea.utils.UseCaseHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({"RedundantSuppression", "ConstantConditions"})
public final class InterestsPresenter_Factory implements Factory<InterestsPresenter> {
  private final Provider<UseCaseHandler> handlerProvider;

  private final Provider<GetAppState> appStateProvider;

  private final Provider<GetUserInterestsUseCase> getUserInterestsUseCaseProvider;

  private final Provider<SetUserInterestsUseCase> setUserInterestsUseCaseProvider;

  // The presenter receives an AppDataSource directly, in addition to the two interests use cases,
  // whose own factories also build them from an AppDataSource provider.
  private final Provider<AppDataSource> mRepositoryProvider;

  public InterestsPresenter_Factory(
      Provider<UseCaseHandler> handlerProvider,
      Provider<GetAppState> appStateProvider,
      Provider<GetUserInterestsUseCase> getUserInterestsUseCaseProvider,
      Provider<SetUserInterestsUseCase> setUserInterestsUseCaseProvider,
      Provider<AppDataSource> mRepositoryProvider) {
    this.handlerProvider = handlerProvider;
    this.appStateProvider = appStateProvider;
    this.getUserInterestsUseCaseProvider = getUserInterestsUseCaseProvider;
    this.setUserInterestsUseCaseProvider = setUserInterestsUseCaseProvider;
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public InterestsPresenter get() {
    // Arguments are evaluated left to right, so the providers are queried in the constructor's
    // parameter order, each once per presenter.
    return newInstance(
        handlerProvider.get(), appStateProvider.get(), getUserInterestsUseCaseProvider.get(), setUserInterestsUseCaseProvider.get(), mRepositoryProvider.get());
  }

  public static InterestsPresenter_Factory create(
      Provider<UseCaseHandler> handlerProvider,
      Provider<GetAppState> appStateProvider,
      Provider<GetUserInterestsUseCase> getUserInterestsUseCaseProvider,
      Provider<SetUserInterestsUseCase> setUserInterestsUseCaseProvider,
      Provider<AppDataSource> mRepositoryProvider) {
    return new InterestsPresenter_Factory(
            handlerProvider, appStateProvider, getUserInterestsUseCaseProvider, setUserInterestsUseCaseProvider, mRepositoryProvider);
  }

  // The method is static so that callers holding already-resolved dependencies can build a
  // presenter without going through any provider.
  public static InterestsPresenter newInstance(
      UseCaseHandler handler, GetAppState appState, GetUserInterestsUseCase getUserInterestsUseCase,
      SetUserInterestsUseCase setUserInterestsUseCase, AppDataSource appDataSource) {
    return new InterestsPresenter(handler, appState, getUserInterestsUseCase, setUserInterestsUseCase, appDataSource);
  }
}
