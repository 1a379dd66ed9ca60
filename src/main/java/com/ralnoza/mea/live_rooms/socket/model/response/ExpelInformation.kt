package com.ralnoza.mea.live_rooms.socket.model.response

import com.ralnoza.mea.live_rooms.data.models.LiveRoomUserProfile
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Expel details for the remove me (Kick/Ban) action from the room
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ExpelInformation(
	@JsonProperty("initiator") val initiator: LiveRoomUserProfile,
	@JsonProperty("reason") val reason: ExpelReason,
	@JsonProperty("backgroundImageURL") var backgroundImageURL: String
)
