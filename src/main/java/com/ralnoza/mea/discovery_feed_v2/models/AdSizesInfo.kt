/*
 * Jackson-mapped size of one ad slot: a size type plus width and height. Unknown JSON properties
 * are ignored rather than failing deserialization.
 */
package com.ralnoza.mea.discovery_feed_v2.models

import com.ralnoza.mea.ads.AdsSizeTypeEnum
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class AdSizesInfo(
        @JsonProperty("type")
        var type: AdsSizeTypeEnum,
        @JsonProperty("width")
        var width: Int,
        @JsonProperty("height")
        var height: Int
)
