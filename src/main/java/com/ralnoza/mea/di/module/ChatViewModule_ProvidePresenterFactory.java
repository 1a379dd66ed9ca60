package com.ralnoza.mea.di.module;

import com.ralnoza.mea.chatview.ChatViewContract;
import com.ralnoza.mea.chatview.domain.ConnectSocket;
import com.ralnoza.mea.chatview.domain.DeleteMessage;
import com.ralnoza.mea.chatview.domain.DisconnectSocket;
import com.ralnoza.mea.chatview.domain.GetHistory;
import com.ralnoza.mea.chatview.domain.GetVideoVIPMessagesDomain;
import com.ralnoza.mea.chatview.domain.ReceiveSocketMesage;
import com.ralnoza.mea.chatview.domain.SendSocketMessage;
import com.ralnoza.mea.selectlanguage.domain.GetAppState;
import com.ralnoza.mea.utils.UseCaseHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatViewModule_ProvidePresenterFactory implements Factory<ChatViewContract.Presenter> {
  /**
   * Fixed at construction; every get() calls providePresenter on this same module object.
   */
  private final ChatViewModule module;

  private final Provider<UseCaseHandler> handlerProvider;

  private final Provider<ConnectSocket> connectSocketProvider;

  private final Provider<SendSocketMessage> sendSocketMessageProvider;

  private final Provider<ReceiveSocketMesage> receiveMessageProvider;

  private final Provider<DisconnectSocket> disconnectSocketProvider;

  private final Provider<DeleteMessage> deleteMessageProvider;

  private final Provider<GetHistory> getHistoryProvider;

  private final Provider<GetAppState> getAppStateProvider;

  private final Provider<GetVideoVIPMessagesDomain> getVideoVIPMessagesDomainProvider;

  /**
   * Each of the nine provider parameters has its own declared type, and the order here must match
   * the field assignments, create and providePresenter.
   */
  public ChatViewModule_ProvidePresenterFactory(ChatViewModule module,
      Provider<UseCaseHandler> handlerProvider, Provider<ConnectSocket> connectSocketProvider,
      Provider<SendSocketMessage> sendSocketMessageProvider,
      Provider<ReceiveSocketMesage> receiveMessageProvider,
      Provider<DisconnectSocket> disconnectSocketProvider,
      Provider<DeleteMessage> deleteMessageProvider, Provider<GetHistory> getHistoryProvider,
      Provider<GetAppState> getAppStateProvider,
      Provider<GetVideoVIPMessagesDomain> getVideoVIPMessagesDomainProvider) {
    this.module = module;
    this.handlerProvider = handlerProvider;
    this.connectSocketProvider = connectSocketProvider;
    this.sendSocketMessageProvider = sendSocketMessageProvider;
    this.receiveMessageProvider = receiveMessageProvider;
    this.disconnectSocketProvider = disconnectSocketProvider;
    this.deleteMessageProvider = deleteMessageProvider;
    this.getHistoryProvider = getHistoryProvider;
    this.getAppStateProvider = getAppStateProvider;
    this.getVideoVIPMessagesDomainProvider = getVideoVIPMessagesDomainProvider;
  }

  @Override
  public ChatViewContract.Presenter get() {
    // The nine get() calls run left to right on every invocation; if one throws, the providers
    // after it are not asked and the module method is never called.
    return providePresenter(module, handlerProvider.get(), connectSocketProvider.get(), sendSocketMessageProvider.get(), receiveMessageProvider.get(), disconnectSocketProvider.get(), deleteMessageProvider.get(), getHistoryProvider.get(), getAppStateProvider.get(), getVideoVIPMessagesDomainProvider.get());
  }

  public static ChatViewModule_ProvidePresenterFactory create(ChatViewModule module,
      Provider<UseCaseHandler> handlerProvider, Provider<ConnectSocket> connectSocketProvider,
      Provider<SendSocketMessage> sendSocketMessageProvider,
      Provider<ReceiveSocketMesage> receiveMessageProvider,
      Provider<DisconnectSocket> disconnectSocketProvider,
      Provider<DeleteMessage> deleteMessageProvider, Provider<GetHistory> getHistoryProvider,
      Provider<GetAppState> getAppStateProvider,
      Provider<GetVideoVIPMessagesDomain> getVideoVIPMessagesDomainProvider) {
    return new ChatViewModule_ProvidePresenterFactory(module, handlerProvider, connectSocketProvider, sendSocketMessageProvider, receiveMessageProvider, disconnectSocketProvider, deleteMessageProvider, getHistoryProvider, getAppStateProvider, getVideoVIPMessagesDomainProvider);
  }

  /**
   * Static so a caller that already holds all nine dependencies can build the presenter without
   * providers.
   */
  public static ChatViewContract.Presenter providePresenter(ChatViewModule module,
      UseCaseHandler handler, ConnectSocket connectSocket, SendSocketMessage sendSocketMessage,
      ReceiveSocketMesage receiveMessage, DisconnectSocket disconnectSocket,
      DeleteMessage deleteMessage, GetHistory getHistory, GetAppState getAppState,
      GetVideoVIPMessagesDomain getVideoVIPMessagesDomain) {
    // checkNotNullFromProvides throws NullPointerException when providePresenter returns null, so
    // a null presenter is never handed out.
    return Preconditions.checkNotNullFromProvides(module.providePresenter(handler, connectSocket, sendSocketMessage, receiveMessage, disconnectSocket, deleteMessage, getHistory, getAppState, getVideoVIPMessagesDomain));
  }
}
