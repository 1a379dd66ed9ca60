/*
 * Holds the list of ad items and a mutable position that defaults to 0 in the constructor. Unknown
 * JSON fields are ignored.
 */
package com.ralnoza.mea.ads.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class AdsInfoResponse(
    @JsonProperty("ads") val ads: List<AdsInfoItem>,
    @JsonProperty("position") var position: Int = 0,
)
