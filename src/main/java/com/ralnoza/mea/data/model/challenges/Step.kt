/*
 * Models one step of a challenge as read from JSON, keeping its description, a completion flag and
 * a progress value held as text; unknown JSON keys are skipped.
 */
package com.ralnoza.mea.data.model.challenges

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class Step(
    @JsonProperty("description") val description: String,
    @JsonProperty("isCompleted") val isCompleted: Boolean,
    @JsonProperty("progress") val progress: String,
)
