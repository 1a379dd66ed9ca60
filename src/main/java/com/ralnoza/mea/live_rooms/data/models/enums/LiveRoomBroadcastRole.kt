/*
 * Broadcast roles read from JSON strings; a Parcel stores the constant name instead.
 */
package com.ralnoza.mea.live_rooms.data.models.enums

import com.fasterxml.jackson.annotation.JsonProperty

enum class LiveRoomBroadcastRole {

    @JsonProperty("host")
    HOST,

    @JsonProperty("cohost")
    CO_HOST,

    @JsonProperty("none")
    NONE;
}
