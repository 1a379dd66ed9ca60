/*
 * API response whose data field carries the screen info, alongside the status and message from
 * BaseResponse.
 */
package com.ralnoza.mea.data.model

import com.ralnoza.mea.data.model.BaseResponse
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class ScreenInfoResponse : BaseResponse() {
    @JsonProperty("data")
    var info: ScreenInfoRespData? = null
}
