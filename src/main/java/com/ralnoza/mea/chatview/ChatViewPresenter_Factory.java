/*
 * Assembles a ChatViewPresenter from nine collaborators: a UseCaseHandler, socket use cases for
 * connect, send, receive and disconnect, and use cases for delete, history, app state and VIP
 * video messages. The factory stores one Provider per collaborator. get() asks each provider for
 * an instance in a fixed order and passes the nine results to newInstance, which calls the
 * ChatViewPresenter constructor. create() and the public constructor only capture the providers,
 * so nothing is resolved until get() runs.
 */
package com.ralnoza.mea.chatview;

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

import javax.inject.Provider;

public final class ChatViewPresenter_Factory implements Factory<ChatViewPresenter> {
  /**
   * There is one provider per constructor argument, and the final fields are set only in the
   * constructor, so the wiring cannot change after the factory is created.
   */
  private final Provider<UseCaseHandler> handlerProvider;

  private final Provider<ConnectSocket> connectSocketProvider;

  private final Provider<SendSocketMessage> sendMessageProvider;

  private final Provider<ReceiveSocketMesage> receiveMessageProvider;

  private final Provider<DeleteMessage> deleteMessageProvider;

  private final Provider<DisconnectSocket> disconnectProvider;

  private final Provider<GetHistory> getHistoryProvider;

  private final Provider<GetAppState> appStateProvider;

  private final Provider<GetVideoVIPMessagesDomain> getVideoVIPMessagesDomainProvider;

  /**
   * Providers are stored without a null check, so a null provider shows up only later, as a
   * NullPointerException inside get().
   */
  public ChatViewPresenter_Factory(Provider<UseCaseHandler> handlerProvider,
      Provider<ConnectSocket> connectSocketProvider,
      Provider<SendSocketMessage> sendMessageProvider,
      Provider<ReceiveSocketMesage> receiveMessageProvider,
      Provider<DeleteMessage> deleteMessageProvider,
      Provider<DisconnectSocket> disconnectProvider, Provider<GetHistory> getHistoryProvider,
      Provider<GetAppState> appStateProvider,
      Provider<GetVideoVIPMessagesDomain> getVideoVIPMessagesDomainProvider) {
    this.handlerProvider = handlerProvider;
    this.connectSocketProvider = connectSocketProvider;
    this.sendMessageProvider = sendMessageProvider;
    this.receiveMessageProvider = receiveMessageProvider;
    this.deleteMessageProvider = deleteMessageProvider;
    this.disconnectProvider = disconnectProvider;
    this.getHistoryProvider = getHistoryProvider;
    this.appStateProvider = appStateProvider;
    this.getVideoVIPMessagesDomainProvider = getVideoVIPMessagesDomainProvider;
  }

  @Override
  public ChatViewPresenter get() {
    // Providers are queried left to right in constructor-argument order. Each call builds a new
    // presenter, and the providers passed in decide whether the collaborators themselves are
    // shared.
    return newInstance(handlerProvider.get(), connectSocketProvider.get(), sendMessageProvider.get(), receiveMessageProvider.get(), deleteMessageProvider.get(), disconnectProvider.get(), getHistoryProvider.get(), appStateProvider.get(), getVideoVIPMessagesDomainProvider.get());
  }

  public static ChatViewPresenter_Factory create(Provider<UseCaseHandler> handlerProvider,
      Provider<ConnectSocket> connectSocketProvider,
      Provider<SendSocketMessage> sendMessageProvider,
      Provider<ReceiveSocketMesage> receiveMessageProvider,
      Provider<DeleteMessage> deleteMessageProvider,
      Provider<DisconnectSocket> disconnectProvider, Provider<GetHistory> getHistoryProvider,
      Provider<GetAppState> appStateProvider,
      Provider<GetVideoVIPMessagesDomain> getVideoVIPMessagesDomainProvider) {
    return new ChatViewPresenter_Factory(handlerProvider, connectSocketProvider, sendMessageProvider, receiveMessageProvider, deleteMessageProvider, disconnectProvider, getHistoryProvider, appStateProvider, getVideoVIPMessagesDomainProvider);
  }

  /**
   * Builds a presenter from ready instances with no providers involved. get() delegates here, so
   * both paths construct the presenter the same way.
   */
  public static ChatViewPresenter newInstance(UseCaseHandler handler, ConnectSocket connectSocket,
      SendSocketMessage sendMessage, ReceiveSocketMesage receiveMessage,
      DeleteMessage deleteMessage, DisconnectSocket disconnect, GetHistory getHistory,
      GetAppState appState, GetVideoVIPMessagesDomain getVideoVIPMessagesDomain) {
    return new ChatViewPresenter(handler, connectSocket, sendMessage, receiveMessage, deleteMessage, disconnect, getHistory, appState, getVideoVIPMessagesDomain);
  }
}
