package com.ralnoza.mea.utils

import android.content.Context
import zendesk.chat.Chat
import zendesk.chat.ChatEngine
import zendesk.chat.ChatProvidersConfiguration
import zendesk.chat.VisitorInfo
import zendesk.classic.messaging.MessagingActivity

/**
 * The support chat (Zendesk Chat): the user's name and email become the chat's visitor, and the
 * chat opens with them.
 */
object ZenDeskUtils {
    private const val ACCOUNT_KEY = "YOUR_ZENDESK_ACCOUNT_KEY"

    fun createZendeskInstance(context: Context, displayName: String, email: String) {
        Chat.INSTANCE.init(context, ACCOUNT_KEY)
        val visitorInfo = VisitorInfo.builder().withName(displayName).withEmail(email).build()
        Chat.INSTANCE.chatProvidersConfiguration = ChatProvidersConfiguration.builder().withVisitorInfo(visitorInfo).build()
        MessagingActivity.builder().withEngines(ChatEngine.engine()).show(context)
    }
}
