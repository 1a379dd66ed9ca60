package com.ralnoza.mea.data.model.happening_details_v2

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * This is data model for HappeningInfoV2Response

 * @property data
 * @property message
 * @property status
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class HappeningInfoV2Response {

    /**
     * Private setters keep these read-only to other code. data stays null when the key is absent.
     */
    @JsonProperty("data")
    var data: HappeningInfoV2ResponseData? = null
        private set

    @JsonProperty("message")
    var message: String? = null
        private set

    @JsonProperty("status")
    var status: String? = null
        private set
}
