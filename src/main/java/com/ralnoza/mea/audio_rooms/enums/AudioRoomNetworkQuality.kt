/*
 * Names four network quality levels: poor, bad, good and unknown.
 */
package com.ralnoza.mea.audio_rooms.enums

enum class AudioRoomNetworkQuality {
    poor,
    bad,
    good,
    unknown
}
