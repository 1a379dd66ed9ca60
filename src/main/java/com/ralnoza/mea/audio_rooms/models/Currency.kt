/*
 * Holds a user's current balance together with a unit and a description of that unit, mapped from
 * JSON.
 */
package com.ralnoza.mea.audio_rooms.models

import com.fasterxml.jackson.annotation.JsonProperty

data class Currency(
    @JsonProperty("currentBalance")
    val currentBalance: Int,
    @JsonProperty("unit")
    val unit: String,
    @JsonProperty("unitDescription")
    val unitDescription: String
)
