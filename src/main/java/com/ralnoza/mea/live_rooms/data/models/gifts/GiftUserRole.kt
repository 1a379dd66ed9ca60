package com.ralnoza.mea.live_rooms.data.models.gifts

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Represents the various roles of gift users. These roles
 * can be useful for representing specific gift users as
 * distinct from others.
 */
enum class GiftUserRole {
    /**
     * Jackson reads and writes these lowercase names; parcels store the constant names instead.
     */
    @JsonProperty("owner")
    OWNER,

    @JsonProperty("user")
    USER,

    @JsonProperty("me")
    ME
}
