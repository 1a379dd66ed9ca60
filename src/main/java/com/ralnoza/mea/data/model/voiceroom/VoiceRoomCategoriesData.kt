/*
 * One voice room category read from JSON. Unknown fields are ignored, a missing id becomes 0 and
 * missing text fields stay null.
 */
package com.ralnoza.mea.data.model.voiceroom

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class VoiceRoomCategoriesData(
        @JsonProperty("id") val id: Int? = 0,
        @JsonProperty("title") val title: String? = null,
        @JsonProperty("iconURL") val iconURL: String? = null
)
