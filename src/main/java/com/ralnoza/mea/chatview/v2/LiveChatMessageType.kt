/*
 * Kinds of chat message; default is the only value.
 */
package com.ralnoza.mea.chatview.v2

enum class LiveChatMessageType {
    default
}
