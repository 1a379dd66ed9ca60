/*
 * Adds an optional "data" object with ad manager unit settings to the shared base reply; it is
 * null by default.
 */
package com.ralnoza.mea.data.model.adManager

import com.ralnoza.mea.data.model.BaseResponse
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class AdManagerConfigResponse(

        @JsonProperty("data")
        val responseData: AdManagerConfigResponseData? = null

): BaseResponse()
