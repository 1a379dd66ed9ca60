/*
 * Co-host participation states, from invited or requested through active, declined or cancelled,
 * plus none; each maps to a lowercase JSON string.
 */
package com.ralnoza.mea.live_rooms.data.models.enums

import com.fasterxml.jackson.annotation.JsonProperty

enum class CoHostParticipationStatus {
    @JsonProperty("invited")
    INVITED,
    @JsonProperty("cancelled")
    CANCELLED,

    @JsonProperty("declined")
    DECLINED,

    @JsonProperty("active")
    ACTIVE,

    @JsonProperty("requested")
    REQUESTED,

    @JsonProperty("none")
    NONE,
}
