/*
 * Tells whether an app message carries chat history or a newly arrived message.
 */
package com.ralnoza.mea.chatview.v2

enum class LiveChatAppMessageType {
    messageHistory,
    newMessage
}
