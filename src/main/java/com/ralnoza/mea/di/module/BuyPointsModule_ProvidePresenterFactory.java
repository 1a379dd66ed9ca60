/*
 * Builds the BuyPointsPresenter from a UseCaseHandler and five use cases: GetUserPoints,
 * GetPointsPack, BuyPointsPack, SubscriptionInlinePrompt and GetAppState. The four points-related
 * use cases have matching factories in this package, and GetAppState has one under AppModule. This
 * factory only holds providers. It resolves each one when get() is called and hands the results to
 * BuyPointsModule.providePresenter, keeping nothing between calls.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.selectlanguage.domain.GetAppState;
import com.ralnoza.mea.userpoints.BuyPointsPresenter;
import com.ralnoza.mea.userpoints.domain.BuyPointsPack;
import com.ralnoza.mea.userpoints.domain.GetPointsPack;
import com.ralnoza.mea.userpoints.domain.GetUserPoints;
import com.ralnoza.mea.userpoints.domain.SubscriptionInlinePrompt;
import com.ralnoza.mea.utils.UseCaseHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BuyPointsModule_ProvidePresenterFactory implements Factory<BuyPointsPresenter> {
  private final BuyPointsModule module;

  private final Provider<UseCaseHandler> handlerProvider;

  private final Provider<GetUserPoints> getUserPointsProvider;

  private final Provider<GetPointsPack> getPointsPackProvider;

  private final Provider<BuyPointsPack> buyPointsPackProvider;

  private final Provider<SubscriptionInlinePrompt> subscriptionInlinePromptProvider;

  private final Provider<GetAppState> getAppStateProvider;

  /**
   * The constructor stores the six providers without calling them, so building this factory
   * triggers no dependency resolution until get() runs.
   */
  public BuyPointsModule_ProvidePresenterFactory(BuyPointsModule module, Provider<UseCaseHandler> handlerProvider, Provider<GetUserPoints> getUserPointsProvider, Provider<GetPointsPack> getPointsPackProvider, Provider<BuyPointsPack> buyPointsPackProvider, Provider<SubscriptionInlinePrompt> subscriptionInlinePromptProvider, Provider<GetAppState> getAppStateProvider) {
    this.module = module;
    this.handlerProvider = handlerProvider;
    this.getUserPointsProvider = getUserPointsProvider;
    this.getPointsPackProvider = getPointsPackProvider;
    this.buyPointsPackProvider = buyPointsPackProvider;
    this.subscriptionInlinePromptProvider = subscriptionInlinePromptProvider;
    this.getAppStateProvider = getAppStateProvider;
  }

  @Override
  public BuyPointsPresenter get() {
    // Providers resolve in parameter order: handler, user points, points pack, buy pack, inline
    // prompt, then app state. Resolving one may itself build a use case, so a single get() can
    // lead to several module calls before the presenter is made.
    return providePresenter(module, handlerProvider.get(), getUserPointsProvider.get(), getPointsPackProvider.get(), buyPointsPackProvider.get(), subscriptionInlinePromptProvider.get(), getAppStateProvider.get());
  }

  public static BuyPointsModule_ProvidePresenterFactory create(BuyPointsModule module, Provider<UseCaseHandler> handlerProvider, Provider<GetUserPoints> getUserPointsProvider, Provider<GetPointsPack> getPointsPackProvider, Provider<BuyPointsPack> buyPointsPackProvider, Provider<SubscriptionInlinePrompt> subscriptionInlinePromptProvider, Provider<GetAppState> getAppStateProvider) {
    return new BuyPointsModule_ProvidePresenterFactory(module, handlerProvider, getUserPointsProvider, getPointsPackProvider, buyPointsPackProvider, subscriptionInlinePromptProvider, getAppStateProvider);
  }

  public static BuyPointsPresenter providePresenter(BuyPointsModule module, UseCaseHandler handler, GetUserPoints getUserPoints, GetPointsPack getPointsPack, BuyPointsPack buyPointsPack, SubscriptionInlinePrompt subscriptionInlinePrompt, GetAppState getAppState) {
    // The presenter returned by the module is null-checked, and a null becomes
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.providePresenter(handler, getUserPoints, getPointsPack, buyPointsPack, subscriptionInlinePrompt, getAppState));
  }
}
