/*
 * Permission roles read from the JSON "role" field as owner, moderator, or user.
 */
package com.ralnoza.mea.live_rooms.data.models.enums

import com.fasterxml.jackson.annotation.JsonProperty

enum class LiveRoomPermissionRole {
    @JsonProperty("owner")
    OWNER,

    @JsonProperty("moderator")
    MODERATOR,

    @JsonProperty("user")
    USER;
}
