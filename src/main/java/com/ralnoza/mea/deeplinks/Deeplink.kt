/*
 * Holds one parsed deeplink: its source platform, open action, raw link fields and navigation
 * target, with variants optional.
 */
package com.ralnoza.mea.deeplinks

data class Deeplink(
    val platform: DeeplinkPlatform,
    val openAction: DeeplinkOpenAction,
    val link: String?,
    val linkData: String?,
    val canonicalIdentifier: String?,
    val navigationInfo: DeeplinkNavigationInfo,
    val vipJourneyInformation: String?,
    val variants: Variants? = null,
)
