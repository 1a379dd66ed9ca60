/*
 * Whether a deeplink installed or opened the app; the string becomes an event name.
 */
package com.ralnoza.mea.deeplinks

enum class DeeplinkOpenAction(
    val stringValue: String,
) {
    InstalledFromDeeplink("installedFromDeeplink"),
    OpenedFromDeeplink("openedFromDeeplink"),
}
