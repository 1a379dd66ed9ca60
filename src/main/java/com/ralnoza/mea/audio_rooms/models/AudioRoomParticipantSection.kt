/*
 * Pairs one participant's details with a section type and a mutable header flag that defaults to
 * false.
 */
package com.ralnoza.mea.audio_rooms.models

import com.ralnoza.mea.audio_rooms.enums.AudioRoomParticipantSectionEnum

data class AudioRoomParticipantSection(
    var isHeader: Boolean = false,
    var headerType: AudioRoomParticipantSectionEnum,
    val data: AudioRoomUserDetails
)
