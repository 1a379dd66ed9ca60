package com.ralnoza.mea.live_rooms.data.models

import com.ralnoza.mea.live_rooms.data.models.enums.LiveRoomBroadcastRole
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The socket's notice that this user's broadcast role changed.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class BroadcastRoleChange(
    @JsonProperty("broadcastRole") val broadcastRole: LiveRoomBroadcastRole
)
