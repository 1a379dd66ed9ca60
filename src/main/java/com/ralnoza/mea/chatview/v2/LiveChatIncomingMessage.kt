/*
 * Serializable incoming chat message; Jackson ignores unknown JSON properties when reading it, so
 * extra fields do not fail parsing.
 */
package com.ralnoza.mea.chatview.v2

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
data class LiveChatIncomingMessage(
    val id: Int,
    val type: LiveChatMessageType,
    val text: String,
    val date: Long,
    val user: LiveChatUser
) : Serializable
