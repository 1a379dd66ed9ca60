/*
 * Chat event kinds; with no string field, their names are their only text.
 */
package com.ralnoza.mea.livechatV2.data.enums

enum class ChatEvent {
    onError,
    onNewMessage,
}
