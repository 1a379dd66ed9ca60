/*
 * Wraps the ad configuration payload found under the JSON key "data". Unknown fields are ignored,
 * and data may be null.
 */
package com.ralnoza.mea.ads.models

import com.ralnoza.mea.data.model.BaseResponse
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class AdsInfoDataResponse(
    @JsonProperty("data") val data: AdsInfoResponse?,
) : BaseResponse()
