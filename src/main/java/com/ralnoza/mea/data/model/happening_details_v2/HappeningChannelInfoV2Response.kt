package com.ralnoza.mea.data.model.happening_details_v2

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * This is data model for HappeningChannelInfoV2Response

 * @property data
 * @property message
 * @property status
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class HappeningChannelInfoV2Response {

    /**
     * Private setters keep data, message and status read-only to other code. Each stays null if
     * its key is absent.
     */
    @JsonProperty("data")
    var data: FollowInformationV2? = null
        private set

    @JsonProperty("message")
    var message: String? = null
        private set

    @JsonProperty("status")
    var status: String? = null
        private set
}
