/*
 * Holds a single visibility flag for the co-host management notification badge, read from JSON.
 */
package com.ralnoza.mea.live_rooms.socket.model.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * Keys other than isVisible are ignored rather than causing a read failure.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CoHostManagementNotificationBadgeVisibility(
	@JsonProperty("isVisible") val isVisible: Boolean
): Serializable
