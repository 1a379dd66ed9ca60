/*
 * Jackson model of a channel: follow state, numeric id, texts and image URLs, with unknown JSON
 * keys ignored.
 */
package com.ralnoza.mea.discovery_feed_v2.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class Channel {
    @JsonProperty("followInformation")
    var followInformation: FollowInformation? = null
        private set

    /**
     * Stays 0 when the JSON has no id, and string fields stay empty.
     */
    @JsonProperty("id")
    var id = 0
        private set

    @JsonProperty("title")
    val title: String = ""

    @JsonProperty("thumbnailImageURL")
    val thumbnailImageURL: String = ""

    @JsonProperty("description")
    val description: String = ""

    @JsonProperty("coverImageURL")
    val coverImageURL: String = ""
}
