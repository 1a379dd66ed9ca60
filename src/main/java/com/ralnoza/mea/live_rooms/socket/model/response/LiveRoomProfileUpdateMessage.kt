/*
 * Carries a room member's updated profile: id, name, photo, role, the mute, verification and
 * hand-raise flags, and a numeric language id.
 */
package com.ralnoza.mea.live_rooms.socket.model.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * The String fields are non-null, so a payload missing name, photoURL or role cannot build this
 * object, while unknown keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class LiveRoomProfileUpdateMessage(
	@JsonProperty("id") val id: Int,
	@JsonProperty("name") val name: String,
	@JsonProperty("photoURL") val photoURL: String,
	@JsonProperty("role") val role: String,
	@JsonProperty("isMuted") val isMuted: Boolean,
	@JsonProperty("isVerified") val isVerified: Boolean,
	@JsonProperty("hasHandRaised") val hasHandRaised: Boolean,
	@JsonProperty("languageId") val languageId: Int
): Serializable
