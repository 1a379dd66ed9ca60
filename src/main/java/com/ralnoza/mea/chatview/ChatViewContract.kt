/*
 * Defines the presenter and view pair for the chat screen. The presenter handles the socket
 * lifecycle, sending, deleting, history, VIP messages and app state. The view receives the history
 * list, single messages, message removals, VIP messages and app state. Presenter.subscribe
 * attaches the view that receives these results.
 */
package com.ralnoza.mea.chatview

import com.ralnoza.mea.base.BasePresenter
import com.ralnoza.mea.base.BaseView
import com.ralnoza.mea.data.model.chat.ChatMessage
import com.ralnoza.mea.data.model.chat.VIPMessageItem
import com.ralnoza.mea.selectlanguage.domain.GetAppState

import java.math.BigInteger

interface ChatViewContract {

    interface Presenter: BasePresenter {

        fun connectSocket(videoId: String)

        fun sendMessage(text: String)

        fun startReceivingChat()

        fun deleteMessage(id: String)

        fun getHistory(id: String)

        fun disconnectSocket()

        fun getVIPMessages(happeningId: String,videoId: String)

        fun getAppState()

        fun subscribe(view: View)
    }

    interface View: BaseView<Presenter> {

        fun setHistory(array: List<ChatMessage>)

        fun setMessage(obj: ChatMessage)

        /**
         * Removal is keyed by a BigInteger id, while Presenter.deleteMessage takes the id as a
         * String.
         */
        fun removeMessage(messageId : BigInteger)

        fun showLoading()

        fun setVIPMessages(vipMessagesList: List<VIPMessageItem>)

        fun setAppState(obj : GetAppState.ResponseValue)
    }
}
