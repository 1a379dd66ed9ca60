/*
 * Holds a mutable header flag, header text and an optional search entry.
 */
package com.ralnoza.mea.data.model.voiceroom

data class VoiceRoomSearchDTO(
        var isHeader: Boolean = false,
        val header: String = "",
        val searchItems: VoiceRoomSearchList? = null
)
