/*
 * Turns a string that may hold HTML into styled text for the notification rows, and returns empty
 * text for an empty string.
 */
@file:JvmName("NotificationsCenterAdapterKt")

package com.ralnoza.mea.notifications_center

import android.os.Build
import android.text.Html

internal fun String.readHtmlText(): CharSequence = if (isEmpty()) {
    ""
} else {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
    } else {
        @Suppress("DEPRECATION")
        Html.fromHtml(this)
    }
}
