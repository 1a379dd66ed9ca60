/*
 * Immutable chat message holding its type, text, Long date and sender; Jackson skips unknown JSON
 * keys instead of failing.
 */
package com.ralnoza.mea.livechatV2.data

import com.ralnoza.mea.livechatV2.data.enums.ChatMessageType
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
data class ChatMessage(
    val id: String,
    val type: ChatMessageType,
    val text: String,
    val date: Long,
    val user: LiveChatUser
) : Serializable
