/*
 * Declares a single ban reason constant, offensiveLanguage.
 */
package com.ralnoza.mea.audio_rooms.enums

enum class AudioRoomBannedReasons {
    offensiveLanguage
}
