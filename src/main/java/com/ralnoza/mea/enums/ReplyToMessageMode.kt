/*
 * Reply modes: normal, or replyOnly for the REPLY_ONLY constant.
 */
package com.ralnoza.mea.enums

enum class ReplyToMessageMode(val mode :String) {
    NORMAL("normal"),
    REPLY_ONLY("replyOnly")
}
