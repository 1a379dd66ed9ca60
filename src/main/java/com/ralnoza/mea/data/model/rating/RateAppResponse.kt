/*
 * BaseResponse plus an optional "data" object read as RateAppResponseData; Jackson leaves it null
 * when absent and skips unknown keys.
 */
package com.ralnoza.mea.data.model.rating

import com.ralnoza.mea.data.model.BaseResponse
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class RateAppResponse : BaseResponse() {
    @JsonProperty("data")
    var data: RateAppResponseData? = null
}
