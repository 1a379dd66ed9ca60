/*
 * Two section identifiers, one for the search drawer and one for room creation.
 */
package com.ralnoza.mea.audio_rooms.enums

enum class AudioRoomSection {
    audioRoomSearchDrawer,
    createAudioRoom
}
