/*
 * String keys for chat-view actions: hiding chat, writing a message, hiding controls, and showing
 * the gifts dialog.
 */
package com.ralnoza.mea.chatview.helper

object LiveChatViewConstants {
    const val HIDE_CHAT_CLICKED_KEY = "hide_chat_clicked"
    const val WRITE_MESSAGE_CLICKED_KEY = "write_message_clicked"
    const val HIDE_CHAT_CONTROLS_KEY = "hide_chat_controls"
    const val SHOW_GIFTS_DIALOG = "show_gifts_dialog"
}
