/*
 * Happening screen tabs with string keys, matching the channel tabs without celebrityStats.
 */
package com.ralnoza.mea.enums

enum class HappeningTabsV2Enum(val type : String){
    INFO("info"),
    NEWS("news"),
    HAPPENINGS("happenings"),
    VOICE_CHAT("voiceChat"),
    OTHER_MEDIA("otherMedia")
}
