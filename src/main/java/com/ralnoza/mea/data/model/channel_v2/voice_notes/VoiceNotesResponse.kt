/*
 * API response that lists voice notes under data. The list stays null when the key is absent.
 */
package com.ralnoza.mea.data.model.channel_v2.voice_notes

import com.ralnoza.mea.data.model.BaseResponse
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class VoiceNotesResponse : BaseResponse() {
    @JsonProperty("data")
    var voiceNotes: List<VoiceNote>? = null
}
