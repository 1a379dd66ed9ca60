/*
 * Server events LiveChatRoom subscribes to, each converted to a socket event name.
 */
package com.ralnoza.mea.chatview.v2

enum class LiveChatServerMessageType {
    newMessage, giftBroadcast
}
