/*
 * Carries a room member's state after a hand raise: identity, name, photo, role, and the mute,
 * verified and hand-raised flags.
 */
package com.ralnoza.mea.live_rooms.socket.model.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The fields match LiveRoomProfileUpdateMessage except languageId, this class is not Serializable,
 * and role stays a raw string rather than an enum.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class LiveRoomOnHandRaised(
	@JsonProperty("id") val id: Int,
	@JsonProperty("name") val name: String,
	@JsonProperty("photoURL") val photoURL: String,
	@JsonProperty("role") val role: String,
	@JsonProperty("isMuted") val isMuted: Boolean,
	@JsonProperty("isVerified") val isVerified: Boolean,
	@JsonProperty("hasHandRaised") val hasHandRaised: Boolean
)
