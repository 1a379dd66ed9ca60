/*
 * Jackson-mapped voice room summary with an id, a title, a thumbnail image URL and a points label.
 * Each is null when absent from the JSON, and other keys are ignored.
 */
package com.ralnoza.mea.data.model.channel_v2.voice_room

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class VoiceRoomDetails {
    @JsonProperty("id")
    var id: Int? = null

    @JsonProperty("title")
    var title: String? = null

    @JsonProperty("thumbnailImageURL")
    var thumbnailImageURL: String? = null

    @JsonProperty("pointsLabel")
    var pointsLabel: String? = null
}
