package com.ralnoza.mea.live_rooms.data.models.gifts

import com.ralnoza.mea.live_rooms.socket.model.request.SocketRequest
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Represents a socket request to fetch the gifting
 * history of a room.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class GiftingHistoryRequest(
    val referenceGiftId: Int?,
    val limit: Int,
    val strategy: GiftingHistoryRequestFetchStrategy
): SocketRequest
