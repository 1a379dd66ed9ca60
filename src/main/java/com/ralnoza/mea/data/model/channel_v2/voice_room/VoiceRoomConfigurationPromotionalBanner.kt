/*
 * Tagline and title of a voice room promotional banner as read from JSON. Unknown keys are
 * ignored.
 */
package com.ralnoza.mea.data.model.channel_v2.voice_room

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class VoiceRoomConfigurationPromotionalBanner {
    @JsonProperty("tagline")
    var tagline: String? = null

    @JsonProperty("title")
    var title: String? = null
}
