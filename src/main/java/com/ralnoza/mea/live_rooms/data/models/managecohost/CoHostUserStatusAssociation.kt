/*
 * Pairs a live-room user profile with a co-host participation status and the time stamp of its
 * last status change, and serves as both a ManageCoHostItem and a SocketRequest.
 */
package com.ralnoza.mea.live_rooms.data.models.managecohost

import com.ralnoza.mea.live_rooms.data.models.LiveRoomUserProfile
import com.ralnoza.mea.live_rooms.data.models.enums.CoHostParticipationStatus
import com.ralnoza.mea.live_rooms.socket.model.request.SocketRequest
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only status is a var, so it can change in place; data-class equals and hashCode include it, so a
 * change alters lookups in hash-based collections.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CoHostUserStatusAssociation(
    @JsonProperty("user")
    val user: LiveRoomUserProfile,
    @JsonProperty("status")
    var status: CoHostParticipationStatus,
    @JsonProperty("statusChangeTimeStamp")
    val statusChangeTimeStamp: Long,
) : ManageCoHostItem, SocketRequest
