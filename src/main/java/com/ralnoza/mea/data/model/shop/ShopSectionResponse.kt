/*
 * Holds the shop items read from the JSON "data" array as a BaseResponse, ignoring unknown keys.
 */
package com.ralnoza.mea.data.model.shop

import com.ralnoza.mea.data.model.BaseResponse
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ShopSectionResponse(
    @JsonProperty("data")
    val items: List<ShopSectionItem>
) : BaseResponse()
