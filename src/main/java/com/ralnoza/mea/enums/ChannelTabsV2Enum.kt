/*
 * Maps each channel screen tab to the camel-case key that names it.
 */
package com.ralnoza.mea.enums

enum class ChannelTabsV2Enum(val type : String){
    INFO("info"),
    NEWS("news"),
    HAPPENINGS("happenings"),
    VOICE_CHAT("voiceChat"),
    CELEBRITY_STATS("celebrityStats"),
    OTHER_MEDIA("otherMedia")
}
