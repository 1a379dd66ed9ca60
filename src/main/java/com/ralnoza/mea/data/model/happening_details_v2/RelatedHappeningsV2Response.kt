/*
 * Jackson target for the related-happenings response envelope: status and message strings plus a
 * list of RelatedHappeningsV2, with unknown keys ignored.
 */
package com.ralnoza.mea.data.model.happening_details_v2

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class RelatedHappeningsV2Response {

    @JsonProperty("status")
    var status: String? = null
        private set

    @JsonProperty("message")
    var message: String? = null
        private set

    @JsonProperty("data")
    var data: List<RelatedHappeningsV2>? = null
        private set
}
