/*
 * Maps each custom deeplink parameter to the raw string key it uses.
 */
package com.ralnoza.mea.deeplinks

enum class DeeplinkCustomKeys(
    val stringValue: String,
) {
    ContentId("content_id"),
    LinkData("linkData"),
    VipJourney("vip_journey"),
    Variant("variant"),
    PersistVariant("persistVariant"),
}
