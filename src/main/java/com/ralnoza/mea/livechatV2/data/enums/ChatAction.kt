/*
 * Socket actions, each carrying the wire string it sends.
 */
package com.ralnoza.mea.livechatV2.data.enums

enum class ChatAction(
    val action: String,
) {
    sendMessage("sendMessage"),
}
