/*
 * Holds a user profile and whether that user's hand is raised, each mapped to a JSON name.
 */
package com.ralnoza.mea.live_rooms.data.models.managecohost

import com.ralnoza.mea.live_rooms.data.models.LiveRoomUserProfile
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * It implements no interface, and both of its fields can be reassigned.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class HandRaiseRequest(
    @JsonProperty("user")
    var user: LiveRoomUserProfile,
    @JsonProperty("handRaised")
    var handRaised: Boolean,
)
