/*
 * Holds an error to show in a live room: a title, message text and an icon URL.
 */
package com.ralnoza.mea.live_rooms.socket.model.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * All three fields are nullable, so a payload missing any of them still reads, and callers must
 * handle null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class LiveRoomErrorMessage(
	@JsonProperty("title") val title: String?,
	@JsonProperty("message") val message: String?,
	@JsonProperty("iconURL") val iconURL: String?
): Serializable
