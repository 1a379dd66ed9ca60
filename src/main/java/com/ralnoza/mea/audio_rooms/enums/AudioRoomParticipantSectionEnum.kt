/*
 * Maps each participant list section to a string resource ID, so its title comes from app
 * resources.
 */
package com.ralnoza.mea.audio_rooms.enums

import com.ralnoza.mea.R

enum class AudioRoomParticipantSectionEnum(val resId: Int) {
    Header(R.string.audioroom_header),
    Speakers(R.string.audioroom_role_speakers),
    Listeners(R.string.audioroom_role_listeners),
    Search(R.string.audioroom_search_title),
}
