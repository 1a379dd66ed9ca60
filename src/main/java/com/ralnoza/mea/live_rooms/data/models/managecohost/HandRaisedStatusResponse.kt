/*
 * Wraps one HandRaisedStatus value, mapped to the JSON property status.
 */
package com.ralnoza.mea.live_rooms.data.models.managecohost

import com.ralnoza.mea.live_rooms.data.models.enums.HandRaisedStatus
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON properties are ignored when reading, so extra fields do not fail parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class HandRaisedStatusResponse(
    @JsonProperty("status")
    val status: HandRaisedStatus,
)
