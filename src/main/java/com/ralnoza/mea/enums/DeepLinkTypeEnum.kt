/*
 * Deep link kinds, each holding a type string for exact matching. VoiceNotes uses "VoiceNotes"
 * here, while AdjustHostsEnum uses "Voice notes".
 */
package com.ralnoza.mea.enums

enum class DeepLinkTypeEnum(val type: String) {
    Channel("channel"),
    Happening("happening"),
    Unknown("unknown"),
    Video("video"),
    LiveVideo("liveVideo"),
    Profile("profile"),
    ActivateDCBSubscription("activateDCBSubscription"),
    Subscription("subscription"),
    Product("product"),
    VoiceNotes("VoiceNotes"),
    Shop("shop"),
    Home("home"),
    Discover("discover"),
    ChannelOtherMedia("otherMedia")
}
