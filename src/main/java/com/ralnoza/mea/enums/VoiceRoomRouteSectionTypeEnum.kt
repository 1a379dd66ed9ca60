/*
 * Voice room route origins: discovery search or the discovery feed.
 */
package com.ralnoza.mea.enums

enum class VoiceRoomRouteSectionTypeEnum(val sectionType:String) {
    DiscoveryVoiceRoomSearch("discoveryVoiceRoomSearch"),
    DiscoveryFeed("discoveryFeed")
}
