/*
 * One section of challenges, grouping Challenge items, Step entries and a Status alongside its
 * display text and image.
 */
package com.ralnoza.mea.data.model.challenges

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only section and title are required non-null values; the lists, status, check-in flag and texts
 * may be null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ChallengeList(
    @JsonProperty("challenges")
    val challenges: List<Challenge>?,
    @JsonProperty("description")
    val description: String?,
    @JsonProperty("imageURL")
    val imageURL: String?,
    @JsonProperty("isCheckedIn")
    val isCheckedIn: Boolean?,
    @JsonProperty("section")
    val section: String,
    @JsonProperty("status")
    val status: Status?,
    @JsonProperty("steps")
    val steps: List<Step>?,
    @JsonProperty("title")
    val title: String,
    @JsonProperty("titleAux")
    val titleAux: String?
)
