/*
 * Lists the two expel kinds, read from lowercase JSON strings.
 */
package com.ralnoza.mea.live_rooms.socket.model.response

import com.fasterxml.jackson.annotation.JsonProperty

enum class ExpelType {
	/**
	 * Maps the JSON string kick to KICK, and ban below to BAN.
	 */
	@JsonProperty("kick")
	KICK,

	@JsonProperty("ban")
	BAN
}
