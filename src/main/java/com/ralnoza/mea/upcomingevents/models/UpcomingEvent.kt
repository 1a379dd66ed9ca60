/*
 * Jackson model of one event card, read from JSON with unknown keys skipped.
 */
package com.ralnoza.mea.upcomingevents.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * label and status may be null. position, read from the itemPosition key, and hasFetchedItem are
 * var, so they can be changed after parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class UpcomingEvent(
    @JsonProperty("id") val id: Int,
    @JsonProperty("title") val title: String,
    @JsonProperty("description") val description: String,
    @JsonProperty("category") val category: String,
    @JsonProperty("location") val location: String,
    @JsonProperty("date") val date: Long,
    @JsonProperty("label") val label: String?,
    @JsonProperty("coverImageURL") val coverImageURL: String,
    @JsonProperty("isFeatured") val isFeatured: Boolean,
    @JsonProperty("isLive") val isLive: Boolean,
    @JsonProperty("status") val status: UpcomingStatus?,
    @JsonProperty("itemPosition") var position: Int,
    @JsonProperty("hasFetchedItem") var hasFetchedItem: Boolean
)
