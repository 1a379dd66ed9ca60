/*
 * Failure cases of the live chat: authentication, sending, and getting history or new messages.
 */
package com.ralnoza.mea.chatview.v2

enum class LiveChatError {
    authenticationFailed,
    couldNotSendMessage,
    couldNotGetMessageHistory,
    couldNotGetNewMessage
}
