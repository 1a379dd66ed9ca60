/*
 * Describes the channel behind a suggested video: its numeric id, title, description, thumbnail
 * and cover image URLs, and optional follow information. The deserializer builds it from the
 * "channel" node, and unknown keys are skipped.
 */
package com.ralnoza.mea.discovery_feed_v2.models.suggestedvideo

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
data class Channel(
    @param:JsonProperty("id")
    val id: Int,
    @param:JsonProperty("title")
    val title: String,
    @param:JsonProperty("thumbnailImageURL")
    val thumbnailImageURL: String,
    @param:JsonProperty("description")
    val description: String,
    @param:JsonProperty("coverImageURL")
    val coverImageURL: String,
    @param:JsonProperty("followInformation")
    val followInformation: FollowInformation?
) : Serializable
