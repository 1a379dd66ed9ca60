/*
 * Discovery feed section types mapped to their section strings; several strings differ from the
 * constant names, e.g. CelebrityVoiceNotes is voiceNotes and AdManagerAds is adManager.
 */
package com.ralnoza.mea.enums

enum class DiscoveryFeedsSectionsTypeEnum(val sectionType:String){
    Banner("banner"),
    VoiceRooms("voiceRooms"),
    CelebrityVoiceNotes("voiceNotes"),
    VideoSuggestion("suggestedVideo"),
    YoutubeVideo("youtubeVideo"),
    Ad("ad"),
    Channels("channels"),
    AudioRooms("audioRooms"),
    LiveRooms("liveRooms"),
    AdManagerAds("adManager"),
    TeadsAds("teads"),
    ImaAds("imaAds")
}
