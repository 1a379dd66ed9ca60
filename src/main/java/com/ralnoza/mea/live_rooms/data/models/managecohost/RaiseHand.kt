/*
 * Jackson-mapped body with one mutable handRaised flag; unknown JSON fields are skipped when it is
 * read.
 */
package com.ralnoza.mea.live_rooms.data.models.managecohost

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class RaiseHand(
    @JsonProperty("handRaised")
    var handRaised: Boolean,
)
