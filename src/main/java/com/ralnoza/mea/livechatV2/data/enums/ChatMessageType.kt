/*
 * Message kinds; default is the only one defined.
 */
package com.ralnoza.mea.livechatV2.data.enums

enum class ChatMessageType {
    default,
}
