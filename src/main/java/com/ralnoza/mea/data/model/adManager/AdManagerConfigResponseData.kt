/*
 * Describes one ad unit by id, type, width, height and position; missing numbers default to 0.
 */
package com.ralnoza.mea.data.model.adManager

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only position is a var, so it can be changed after parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class AdManagerConfigResponseData(

        @JsonProperty("adUnitId")
        val adUnitId: String? = null,

        @JsonProperty("adType")
        val adType: String? = null,

        @JsonProperty("width")
        val width: Int = 0,

        @JsonProperty("height")
        val height: Int = 0,

        @JsonProperty("position")
        var position: Int = 0


)
