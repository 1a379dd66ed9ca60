/*
 * Describes why a user was expelled: a numeric id, readable text, and whether it was a kick or a
 * ban.
 */
package com.ralnoza.mea.live_rooms.socket.model.response

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * The type field is read from the lowercase strings mapped in ExpelType.
 */
data class ExpelReason(
	@JsonProperty("id") val id: Int,
	@JsonProperty("description") val description: String,
	@JsonProperty("type") val type: ExpelType
): Serializable
