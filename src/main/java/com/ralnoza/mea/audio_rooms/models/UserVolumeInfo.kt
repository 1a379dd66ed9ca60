/*
 * Holds a float volume level against an integer id.
 */
package com.ralnoza.mea.audio_rooms.models

data class UserVolumeInfo(
    val id: Int,
    val volume: Float
)
