/*
 * Jackson-mapped reward state: points earned, time left to unlock and whether it is unlocked.
 */
package com.ralnoza.mea.data.model.happeningdetails

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * secondsToUnlock is held as a String, not a number, and all three properties are non-null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Gamification(
  @JsonProperty("points") val points : Int,
  @JsonProperty("secondsToUnlock") val seconds : String,
  @JsonProperty("isUnlocked") val isUnlocked : Boolean,
)
