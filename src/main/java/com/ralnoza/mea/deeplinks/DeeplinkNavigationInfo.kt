/*
 * Deeplink target: app section, an optional id, and untyped extra data.
 */
package com.ralnoza.mea.deeplinks

data class DeeplinkNavigationInfo(
    val appSection: DeepLinkNavigationType,
    val id: String?,
    val data: Any?,
)
