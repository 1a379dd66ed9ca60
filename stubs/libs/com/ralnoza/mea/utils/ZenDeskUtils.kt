package com.ralnoza.mea.utils

import android.app.AlertDialog
import android.content.Context
import com.ralnoza.mea.R

/**
 * Stand-in for the app's Zendesk support chat: the Zendesk SDK is served by no registry here, so
 * instead of opening the SDK's chat under the given identity this shows a plain support dialog
 * naming that identity.
 */
object ZenDeskUtils {

    fun createZendeskInstance(context: Context, displayName: String, email: String) {
        AlertDialog.Builder(context)
            .setTitle(R.string.support_chat_title)
            .setMessage(context.getString(R.string.support_chat_message, displayName, email))
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
