/*
 * Describes one banned user as read from JSON: id, name, optional photo URL, role, mute and
 * verification flags, and the ban reason.
 */
package com.ralnoza.mea.audio_rooms.models

import com.ralnoza.mea.audio_rooms.enums.Role
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are skipped instead of failing parsing. Role, isMuted, isVerified and reason
 * are var, so they can be changed after parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class AudioRoomBannedUserDetails(

    @JsonProperty("id")
    val id: Int,

    @JsonProperty("name")
    val name: String,

    @JsonProperty("photoURL")
    val photoURL: String?,

    @JsonProperty("role")
    var role: Role,

    @JsonProperty("isMuted")
    var isMuted: Boolean,

    @JsonProperty("isVerified")
    var isVerified: Boolean,

    @JsonProperty("reason")
    var reason: String
)
