/*
 * Carries the ad id from the JSON "adId" key, left empty when absent.
 */
package com.ralnoza.mea.data.model.ad

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class AdConfig {

    @JsonProperty("adId")
    var adId: String = ""

}
