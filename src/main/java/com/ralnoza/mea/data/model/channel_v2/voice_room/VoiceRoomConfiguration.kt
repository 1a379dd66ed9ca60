/*
 * Holds voice-room settings that Jackson binds from JSON. Every field starts null and stays null
 * when its key is absent, and unknown keys are ignored.
 */
package com.ralnoza.mea.data.model.channel_v2.voice_room

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class VoiceRoomConfiguration {
    @JsonProperty("mode")
    var mode: String? = null

    @JsonProperty("maxDuration")
    var maxDuration: Int? = null

    @JsonProperty("promotionalBanner")
    var promotionalBanner: VoiceRoomConfigurationPromotionalBanner? = null

    @JsonProperty("cost")
    var cost: String? = null

    @JsonProperty("sendMessagePrivacyOptions")
    var sendMessagePrivacyOptions: ArrayList<String>? = null
}
