/*
 * One other-media item as read by Jackson: id, thumbnail image URL, media content, title,
 * description and section, all nullable with no defaults, while unknown keys are ignored.
 */
package com.ralnoza.mea.data.model.channel_v2.other_media

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ChannelOtherMediaV2ResponseData(
    @JsonProperty("id") val id: Int?,
    @JsonProperty("thumbnailImageURL") val thumbnailImageURL: String?,
    @JsonProperty("mediaContent") val mediaContent: String?,
    @JsonProperty("title") val title: String?,
    @JsonProperty("description") val description: String?,
    @JsonProperty("section") val section: String?
)
