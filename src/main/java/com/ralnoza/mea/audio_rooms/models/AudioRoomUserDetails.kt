/*
 * Describes one room participant, which can be read from JSON, parcelled, or turned into Agora RTM
 * attributes by getRTMUserAttribute. Role, mute, verified and raised-hand states are mutable, and
 * each call rebuilds the attribute list from their current values.
 */
package com.ralnoza.mea.audio_rooms.models

import android.os.Parcelable

import com.ralnoza.mea.audio_rooms.enums.Role
import com.ralnoza.mea.audio_rooms.interfaces.AudioRoomMessageData
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import io.agora.rtm.RtmAttribute

import kotlinx.parcelize.Parcelize

@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
data class AudioRoomUserDetails(
    @JsonProperty("id") val id: Int = 0,
    @JsonProperty("name") val name: String = "",
    @JsonProperty("photoURL") val photoURL: String? = null,
    @JsonProperty("role") var role: Role = Role.LISTENER,
    @JsonProperty("isMuted") var isMuted: Boolean = true,
    @JsonProperty("isVerified") var isVerified: Boolean = false,
    @JsonProperty("hasHandRaised") var hasHandRaised: Boolean = false
) : Parcelable, AudioRoomMessageData {
    /**
     * Builds a fresh list on every call with each value as a string, so id 42 becomes "42" and a
     * Boolean becomes "true" or "false".
     */
    fun getRTMUserAttribute(): List<RtmAttribute> {
        val attributes = mutableListOf<RtmAttribute>()
        attributes.add(RtmAttribute("id", id.toString()))
        attributes.add(RtmAttribute("name", name))
        // A null photoURL adds no attribute at all, so the list then has six entries instead of
        // seven.
        photoURL?.let {
            attributes.add(RtmAttribute("photoURL", it))
        }
        // Sends role.roleValue rather than the enum constant's name.
        attributes.add(RtmAttribute("role", role.roleValue))
        attributes.add(RtmAttribute("isMuted", isMuted.toString()))
        attributes.add(RtmAttribute("isVerified", isVerified.toString()))
        attributes.add(RtmAttribute("hasHandRaised", hasHandRaised.toString()))
        return attributes
    }

    /**
     * An empty companion gives extension functions a target on AudioRoomUserDetails.Companion.
     */
    companion object
}
