/*
 * Builds VipChatPresenter objects from five providers: the use-case handler, GetChatStickers,
 * GetUserPoints, SendVipMessage and GetAppState. get resolves each provider once, in that order,
 * and newInstance passes the results straight to the presenter's constructor. The presenter draws
 * on use cases from three packages: vipchat, userpoints and selectlanguage.
 */
package com.ralnoza.mea.vipchat;

import com.ralnoza.mea.selectlanguage.domain.GetAppState;
import com.ralnoza.mea.userpoints.domain.GetUserPoints;
import com.ralnoza.mea.utils.UseCaseHandler;
import com.ralnoza.mea.vipchat.domain.GetChatStickers;
import com.ralnoza.mea.vipchat.domain.SendVipMessage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VipChatPresenter_Factory implements Factory<VipChatPresenter> {
  private final Provider<UseCaseHandler> handlerProvider;

  private final Provider<GetChatStickers> getChatStickersProvider;

  private final Provider<GetUserPoints> getUserPointsProvider;

  private final Provider<SendVipMessage> sendVipMessageProvider;

  /**
   * This is the same GetAppState type that SelectLanguagePresenter_Factory receives, taken from
   * the selectlanguage domain package.
   */
  private final Provider<GetAppState> appStateProvider;

  public VipChatPresenter_Factory(
      Provider<UseCaseHandler> handlerProvider,
      Provider<GetChatStickers> getChatStickersProvider,
      Provider<GetUserPoints> getUserPointsProvider,
      Provider<SendVipMessage> sendVipMessageProvider,
      Provider<GetAppState> appStateProvider) {
    this.handlerProvider = handlerProvider;
    this.getChatStickersProvider = getChatStickersProvider;
    this.getUserPointsProvider = getUserPointsProvider;
    this.sendVipMessageProvider = sendVipMessageProvider;
    this.appStateProvider = appStateProvider;
  }

  @Override
  public VipChatPresenter get() {
    // All five providers are queried on every call, so each presenter built this way resolves its
    // whole set of dependencies again.
    return newInstance(
        handlerProvider.get(),
        getChatStickersProvider.get(),
        getUserPointsProvider.get(),
        sendVipMessageProvider.get(),
        appStateProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get runs.
   */
  public static VipChatPresenter_Factory create(
      Provider<UseCaseHandler> handlerProvider,
      Provider<GetChatStickers> getChatStickersProvider,
      Provider<GetUserPoints> getUserPointsProvider,
      Provider<SendVipMessage> sendVipMessageProvider,
      Provider<GetAppState> appStateProvider) {
    return new VipChatPresenter_Factory(
        handlerProvider,
        getChatStickersProvider,
        getUserPointsProvider,
        sendVipMessageProvider,
        appStateProvider);
  }

  /**
   * The parameters follow the constructor's order, and since all five types differ, a swapped
   * argument fails to compile.
   */
  public static VipChatPresenter newInstance(
      UseCaseHandler handler,
      GetChatStickers getChatStickers,
      GetUserPoints getUserPoints,
      SendVipMessage sendVipMessage,
      GetAppState appState) {
    return new VipChatPresenter(
        handler, getChatStickers, getUserPoints, sendVipMessage, appState);
  }
}
