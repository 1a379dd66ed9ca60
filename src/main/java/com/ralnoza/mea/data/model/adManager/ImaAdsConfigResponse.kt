/*
 * Adds optional IMA ads settings under "data" to the base reply; the generated equality and copy
 * cover only that field.
 */
package com.ralnoza.mea.data.model.adManager

import com.ralnoza.mea.data.model.BaseResponse
import com.ralnoza.mea.imaAds.ImaAdsConfigResponseData
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ImaAdsConfigResponse(

        @JsonProperty("data")
        val data: ImaAdsConfigResponseData? = null

): BaseResponse()
