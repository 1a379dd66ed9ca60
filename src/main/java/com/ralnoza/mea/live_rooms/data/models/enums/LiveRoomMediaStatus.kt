/*
 * Media states mapped from the JSON strings "muted" and "cameraOff".
 */
package com.ralnoza.mea.live_rooms.data.models.enums

import com.fasterxml.jackson.annotation.JsonProperty

enum class LiveRoomMediaStatus {

    @JsonProperty("muted")
    MUTED,

    @JsonProperty("cameraOff")
    CAMERA_OFF;
}
