package com.ralnoza.mea.chatview.v2

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * A message that the user sends to the live chat room, written with the "type" and "text" fields
 * that the room's incoming messages carry.
 */
class LiveChatOutgoingMessage(
    @get:JsonProperty("type") val messageType: LiveChatMessageType,
    @get:JsonProperty("text") val message: String
) : Serializable
