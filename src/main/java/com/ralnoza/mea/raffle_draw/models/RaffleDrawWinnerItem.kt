/*
 * Jackson fills this data class from JSON keys of the same names and skips any unknown keys. Here
 * userName cannot be null, and date is read as a Long number.
 */
package com.ralnoza.mea.raffle_draw.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class RaffleDrawWinnerItem(
    @JsonProperty("prizeImageURL")
    val prizeImageURL: String,
    @JsonProperty("userPhotoURL")
    val userPhotoURL: String,
    @JsonProperty("userName")
    val userName: String,
    @JsonProperty("date")
    val date: Long
)
