/*
 * Contract for a chat handler that exposes its socket and sends outgoing message requests.
 */
package com.ralnoza.mea.livechatV2.domain

import com.ralnoza.mea.livechatV2.data.ChatMessageSendRequest
import com.ralnoza.mea.livechatV2.socket.LiveChatSocketV2

interface LiveChatHandlerV2 {
    val chatSocket: LiveChatSocketV2

    fun sendMessage(message: ChatMessageSendRequest)
}
