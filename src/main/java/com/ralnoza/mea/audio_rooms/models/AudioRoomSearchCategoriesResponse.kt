/*
 * Holds one search category as a numeric id, a title and an image address.
 */
package com.ralnoza.mea.audio_rooms.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The JSON key imageURL maps to the property imageUrl, and unknown keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class AudioRoomSearchCategoriesResponse(
    @JsonProperty("id")
    val id: Int,
    @JsonProperty("title")
    val title: String,
    @JsonProperty("imageURL")
    val imageUrl: String
    )
