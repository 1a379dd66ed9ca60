/*
 * Chat event types paired with their short string names.
 */
package com.ralnoza.mea.enums

enum class ChatEvent(val shortName: String) {
    GET_MESSAGE_HISTORY("getMessageHistory"),
    NEW_MESSAGE("newMessage")
}
