package com.ralnoza.mea.live_rooms.data.models.gifts

import com.ralnoza.mea.live_rooms.socket.model.request.SocketRequest
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable

/**
 * Represents gifting Heads Up Display information.
 * This could be the list of top gifters in a room,
 * the total points / gifts awarded to the room, etc..
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class GiftingHUDInfo (
    val topGifters: List<GiftUser>,
    val totalPointsAwarded: String?,
    val totalGiftsAwarded: String?,
    val hudDisplayMode: HUDDisplayMode
): SocketRequest, Serializable
