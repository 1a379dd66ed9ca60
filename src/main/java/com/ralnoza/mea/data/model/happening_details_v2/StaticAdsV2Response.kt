/*
 * Jackson target for the static-ads response envelope: status and message strings plus one
 * StaticAdsV2Data object, each left null when its key is absent.
 */
package com.ralnoza.mea.data.model.happening_details_v2

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class StaticAdsV2Response {

    @JsonProperty("status")
    var status: String? = null
        private set

    @JsonProperty("message")
    var message: String? = null
        private set

    @JsonProperty("data")
    var data: StaticAdsV2Data? = null
        private set
}
