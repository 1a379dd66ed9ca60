package com.ralnoza.mea.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class ScreenInfoRespData {
    @JsonProperty("info")
    var infoObj: ScreenInfo? = null

    /**
     * type is the screen the info belongs to; content is HTML shown in a WebView.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    class ScreenInfo {
        @JsonProperty("type")
        var type: Int? = null

        @JsonProperty("content")
        var content: String? = null
    }
}
