package com.ralnoza.mea.livechatV2.data

import com.ralnoza.mea.livechatV2.data.enums.ChatMessageType
import java.io.Serializable

/**
 * A message that the user sends to the room's chat.
 */
class ChatMessageSendRequest(val type: ChatMessageType, val text: String) : Serializable
