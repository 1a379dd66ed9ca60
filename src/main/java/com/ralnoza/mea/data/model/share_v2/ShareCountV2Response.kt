/*
 * Adds to BaseResponse a nullable "data" object parsed as ShareCountV2Information; unrecognised
 * keys are dropped instead of failing the parse.
 */
package com.ralnoza.mea.data.model.share_v2

import com.ralnoza.mea.data.model.BaseResponse
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class ShareCountV2Response : BaseResponse() {
    @JsonProperty("data")
    var data: ShareCountV2Information? = null
}
