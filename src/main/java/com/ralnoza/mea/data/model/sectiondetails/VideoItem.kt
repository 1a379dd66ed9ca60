/*
 * A single video entry built by Jackson through the constructor. Because id, title, video_type and
 * thumbnail are non-null, a missing or null value for any of them fails construction; desc and
 * video_link may be null.
 */
package com.ralnoza.mea.data.model.sectiondetails

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
class VideoItem(@JsonProperty("id") val id: String,
                @JsonProperty("title") val title: String,
                @JsonProperty("desc") val description: String?,
                @JsonProperty("video_link") val videoLink: String?,
                @JsonProperty("video_type") val videoType: String,
                @JsonProperty("thumbnail") val image: String)
