/*
 * Builds one LiveChatSocketV2 from the room token, token id and media type when constructed, and
 * forwards each send to it.
 */
package com.ralnoza.mea.livechatV2.domain

import com.ralnoza.mea.livechatV2.data.ChatMessageSendRequest
import com.ralnoza.mea.livechatV2.socket.LiveChatSocketV2

class LiveChatHandlerV2Impl(
    roomToken: String,
    tokenId: String,
    mediaType: String,
) : LiveChatHandlerV2 {
    /**
     * Created once per handler; chatSocket returns this same instance, so sendMessage and outside
     * callers share it.
     */
    val liveChatSocket: LiveChatSocketV2 = LiveChatSocketV2(roomToken, tokenId, mediaType)

    override fun sendMessage(message: ChatMessageSendRequest) {
        chatSocket.sendMessage(message)
    }

    override val chatSocket: LiveChatSocketV2
        get() = liveChatSocket
}
