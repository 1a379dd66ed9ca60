/*
 * Holds a static ad's image URL and action URL as read by Jackson; unknown keys are ignored and
 * each field stays null when absent.
 */
package com.ralnoza.mea.data.model.happening_details_v2

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class StaticAdsV2Data {
    @JsonProperty("imageUrl")
    var imageUrl: String? = null
        private set

    @JsonProperty("actionUrl")
    var actionUrl: String? = null
        private set
}
