/*
 * API response that holds the voice notes configuration object under data, with status and message
 * from BaseResponse.
 */
package com.ralnoza.mea.data.model.channel_v2.voice_notes

import com.ralnoza.mea.data.model.BaseResponse
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class VoiceNotesConfigurationResponse : BaseResponse() {
    @JsonProperty("data")
    var voiceNotesConfiguration: VoiceNotesConfiguration? = null
}
