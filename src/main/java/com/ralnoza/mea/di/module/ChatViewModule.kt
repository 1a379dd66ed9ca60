/*
 * Supplies Dagger with the chat screen's presenter and the socket, history, delete and VIP-message
 * use cases it needs. Each use case here is built around the AppDataSource in the graph, and
 * Dagger feeds those instances into providePresenter, which hands them to ChatViewPresenter.
 * GetAppState has no provider in this module and comes from elsewhere in the graph, such as
 * SelectLanguageModule. The presenter is exposed only through ChatViewContract.Presenter.
 */
package com.ralnoza.mea.di.module

import com.ralnoza.mea.chatview.ChatViewContract
import com.ralnoza.mea.chatview.ChatViewPresenter
import com.ralnoza.mea.chatview.domain.ConnectSocket
import com.ralnoza.mea.chatview.domain.DeleteMessage
import com.ralnoza.mea.chatview.domain.DisconnectSocket
import com.ralnoza.mea.chatview.domain.GetHistory
import com.ralnoza.mea.chatview.domain.GetVideoVIPMessagesDomain
import com.ralnoza.mea.chatview.domain.ReceiveSocketMesage
import com.ralnoza.mea.chatview.domain.SendSocketMessage
import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.utils.UseCaseHandler
import dagger.Module
import dagger.Provides

@Module
class ChatViewModule {

    /**
     * deleteMessage is passed before disconnectSocket, the reverse of this parameter list. The two
     * have different types, so if this call stops matching ChatViewPresenter's constructor,
     * compilation fails instead of the arguments being silently swapped.
     */
    @Provides
    fun providePresenter(handler: UseCaseHandler,
                         connectSocket: ConnectSocket,
                         sendSocketMessage: SendSocketMessage,
                         receiveMessage: ReceiveSocketMesage,
                         disconnectSocket: DisconnectSocket,
                         deleteMessage: DeleteMessage,
                         getHistory: GetHistory,
                         getAppState: GetAppState,
                         getVideoVIPMessagesDomain: GetVideoVIPMessagesDomain): ChatViewContract.Presenter {
        return ChatViewPresenter(
                handler,
                connectSocket,
                sendSocketMessage,
                receiveMessage,
                deleteMessage,
                disconnectSocket,
                getHistory,
                getAppState,
                getVideoVIPMessagesDomain
        )
    }

    /**
     * None of these providers has a scope annotation, so Dagger builds a new use case object on
     * every injection.
     */
    @Provides
    fun provideSocketConnection(repo: AppDataSource): ConnectSocket {
        return ConnectSocket(repo)
    }
    @Provides
    fun provideSendMsg(repo: AppDataSource): SendSocketMessage {
        return SendSocketMessage(repo)
    }

    @Provides
    fun provideReceiveMsg(repo: AppDataSource): ReceiveSocketMesage {
        return ReceiveSocketMesage(repo)
    }

    @Provides
    fun provideHistory(repo: AppDataSource): GetHistory {
        return GetHistory(repo)
    }

    @Provides
    fun provideDisconnect(repo: AppDataSource): DisconnectSocket {
        return DisconnectSocket(repo)
    }

    @Provides
    fun provideDelete(repo: AppDataSource): DeleteMessage {
        return DeleteMessage(repo)
    }

    @Provides
    fun provideVipMessagesForVideo(repo: AppDataSource): GetVideoVIPMessagesDomain {
        return GetVideoVIPMessagesDomain(repo)
    }
}
