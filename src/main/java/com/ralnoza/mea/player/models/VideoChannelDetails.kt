/*
 * Maps a channel's id, title, description and thumbnail URL from JSON, skips other keys, and gives
 * all four fields non-null types.
 */
package com.ralnoza.mea.player.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class VideoChannelDetails(
    @JsonProperty("channelId")
    val channelId: Int,
    @JsonProperty("title")
    val title: String,
    @JsonProperty("description")
    val description: String,
    @JsonProperty("channelThumbnailURL")
    val channelThumbnailURL: String
)
