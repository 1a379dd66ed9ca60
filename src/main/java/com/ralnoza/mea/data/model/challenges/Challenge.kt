/*
 * One challenge entry as Jackson reads it, ignoring unknown keys.
 */
package com.ralnoza.mea.data.model.challenges

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every field but titleAux is non-null; navigation and pointsDescription are kept as raw strings
 * for callers to interpret.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Challenge(
    @JsonProperty("description")
    val description: String,
    @JsonProperty("iconURL")
    val iconURL: String,
    @JsonProperty("isCompleted")
    val isCompleted: Boolean,
    @JsonProperty("navigation")
    val navigation: String,
    @JsonProperty("pointsDescription")
    val pointsDescription: String,
    @JsonProperty("title")
    val title: String,
    @JsonProperty("titleAux")
    val titleAux: String?
)
